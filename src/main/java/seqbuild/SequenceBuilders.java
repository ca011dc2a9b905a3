package seqbuild;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * generateSequence(seed, nextFunction).
 */
public final class SequenceBuilders {
    private SequenceBuilders() {}

    public static Sequence generate(Object seed, Function1 next) {
        return SequencesKt.generateSequence(seed, next);
    }
}
