package app.activation

import A.I
import A.N
import A.N0_2
import A.O
import A.P
import A.S
import A.U
import A.a
import A.g0
import A.m
import A.o
import A.p
import A.z
import y.d
import y.l
import y.m
import y.s
import kotlin.jvm.internal.Lambda
import q.S_2
import q.T_2
import t.b0_2
import y.S0_2
import y.T0_2
import y.U0_2

/**
 * Content of the app's buttons and info cards. [index] selects which one is drawn:
 * 8 and 11 are card bodies, every other value is a button body.
 */
class UiContentLambda(val index: Int) :
    (Any?, Any?, Any?) -> Unit,
    Lambda<Unit>(3) {

    /**
     * Draws the two info cards. Index 8 is a Row with an icon and a text; any other index that
     * reaches here, in practice 11, is a Column with two texts. Both use the theme color read
     * through y.B_2.a rather than a fixed color.
     */
    fun drawCardContent(scope: q.r_2, composer: A.m_2, changed: Int) {
        val modifier = M.l_2.b
        when (index) {
            8 -> {
                // 0x51 keeps bits 0, 4 and 6. The result equals 16 only when bit 4 is set and bits
                // 0 and 6 are clear. Only then is skipping.z() consulted, and if it is true the
                // whole body returns early after skipping.N(). Every branch repeats this check
                // before drawing.
                if ((changed and 0x51) == 16) {
                    val skipping = composer as A.r_2
                    if (skipping.z()) {
                        skipping.N()
                        return
                    }
                }
                // 16 padding on all sides, with 12 between the icon and the text.
                val padded = androidx.compose.foundation.layout.a_2.i(modifier, 16)
                val arrangement = q.i_2.a
                val spacedBy = q.f_2(12)
                val composerImpl = composer as A.r_2
                // Row layout, emitted inline
                composerImpl.S(693286680)
                val rowMeasure = S_2.a(spacedBy, M.a_2.h, composerImpl)
                composerImpl.S(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.p()
                h0.l_2.d.javaClass
                val factory = h0.k_2.b
                val materialized = androidx.compose.ui.layout.a_2.i(padded)
                // Layout continues only when composerImpl.a is an A.d_2. Any other value ends the
                // draw with an exception.
                if (composerImpl.a !is A.d_2<*>) {
                    b0_2.A()
                    throw NullPointerException()
                }
                composerImpl.U()
                if (composerImpl.O) composerImpl.o(factory) else composerImpl.g0()
                A.t_2.Q(composerImpl, rowMeasure, h0.k_2.e)
                A.t_2.Q(composerImpl, localMap, h0.k_2.d)
                val setCompositeKeyHash = h0.k_2.f
                // The key hash is written on the first pass, when O is set, or when the stored
                // value no longer matches P. Unchanged hashes are not rewritten.
                if (composerImpl.O || composerImpl.I() != compositeKeyHash) {
                    A.n_2.o(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                materialized.invoke(N0_2(composerImpl), composerImpl, 0)
                composerImpl.S(2058660585)
                val icon = w.a_2.z()
                val colorsLocal = y.B_2.a
                // Here 48 and 4 differ from the 432 and 8 used for button icons. 4 sets only bit
                // 2, the modifier left null, while the color in position 3 is passed. The button
                // icons instead pass a size modifier and leave the color at 0L, so their mask is
                // 8, bit 3.
                y.K_2.b(icon, null, null, (composerImpl.m(colorsLocal) as y.z_2).d, composerImpl, 48, 4)
                val bodyStyle = (composerImpl.m(U0_2.a) as T0_2).l
                // The last mask, 65530 (0xFFFA), has bits 0, 2 and 16 clear: the text, the color
                // in position 2 and the style in position 16 are the arguments passed. Plain
                // labels use 131070 (0x1FFFE, only bit 0 clear). If you pass or drop an argument,
                // keep this mask in step.
                S0_2.b("El audio viaja directamente entre los teléfonos. La app no envía voz a ningún servidor de Internet.",
                    null, (composerImpl.m(colorsLocal) as y.z_2).d, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    bodyStyle, composerImpl, 6, 0, 65530)
                A.n_2.s(composerImpl, false, true, false, false)
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val skipping = composer as A.r_2
                    if (skipping.z()) {
                        skipping.N()
                        return
                    }
                }
                // 18 padding, with 10 between the two lines. The column is slightly looser than
                // the row card.
                val padded = androidx.compose.foundation.layout.a_2.i(modifier, 18)
                val arrangement = q.i_2.a
                val spacedBy = q.f_2(10)
                val composerImpl = composer as A.r_2
                // Column layout, emitted inline
                composerImpl.S(-483455358)
                val columnMeasure = q.q_2.a(spacedBy, M.a_2.j, composerImpl)
                composerImpl.S(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.p()
                h0.l_2.d.javaClass
                val factory = h0.k_2.b
                val materialized = androidx.compose.ui.layout.a_2.i(padded)
                if (composerImpl.a !is A.d_2<*>) {
                    b0_2.A()
                    throw NullPointerException()
                }
                composerImpl.U()
                if (composerImpl.O) composerImpl.o(factory) else composerImpl.g0()
                A.t_2.Q(composerImpl, columnMeasure, h0.k_2.e)
                A.t_2.Q(composerImpl, localMap, h0.k_2.d)
                val setCompositeKeyHash = h0.k_2.f
                if (composerImpl.O || composerImpl.I() != compositeKeyHash) {
                    A.n_2.o(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                materialized.invoke(N0_2(composerImpl), composerImpl, 0)
                composerImpl.S(2058660585)
                val typographyLocal = U0_2.a
                val firstStyle = (composerImpl.m(typographyLocal) as T0_2).l
                val colorsLocal = y.B_2.a
                S0_2.b("El servicio mantiene la red y el audio activos con la pantalla apagada.", null,
                    (composerImpl.m(colorsLocal) as y.z_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, firstStyle,
                    composerImpl, 6, 0, 65530)
                // The style is read again from the same typography local rather than reusing
                // firstStyle. Both texts end up with the same style.
                val secondStyle = (composerImpl.m(typographyLocal) as T0_2).l
                S0_2.b("Si acabas de conceder los permisos, el servicio arranca automáticamente.", null,
                    (composerImpl.m(colorsLocal) as y.z_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, secondStyle,
                    composerImpl, 6, 0, 65530)
                A.n_2.s(composerImpl, false, true, false, false)
            }
        }
    }

    /**
     * Draws the button labels. Indices 0 to 7, 9, 10, 12 and 13 have their own branch. Every other
     * index, including 14 and any unlisted value, falls through to the "Conectar" label.
     */
    fun drawButtonContent(scope: T_2, composer: A.m_2, changed: Int) {
        val modifier = M.l_2.b
        when (index) {
            0 -> {
                if ((changed and 0x51) == 16) {
                    val skipping = composer as A.r_2
                    if (skipping.z()) {
                        skipping.N()
                        return
                    }
                }
                // The icon is 18 square, followed by an 8 gap before the label. RetryButton and
                // ExitButton (2 and 3) use a 6 gap instead.
                y.K_2.b(w.a_2.v(), null, androidx.compose.foundation.layout.b_2.d(modifier, 18), 0L, composer, 432, 8)
                androidx.compose.foundation.layout.a_2.b(androidx.compose.foundation.layout.b_2.g(8), composer)
                S0_2.b("Copiar al portapapeles", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
            1 -> {
                if ((changed and 0x51) == 16) {
                    val skipping = composer as A.r_2
                    if (skipping.z()) {
                        skipping.N()
                        return
                    }
                }
                val typographyLocal = U0_2.a
                // 65534 is 131070 with bit 16 cleared, matching the style argument passed in
                // position 16. Buttons that take a style from the theme use this value.
                S0_2.b("Pedir Licencia por WhatsApp", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((composer as A.r_2).m(typographyLocal) as T0_2).m, composer, 6, 0, 65534)
            }
            2 -> {
                if ((changed and 0x51) == 16) {
                    val skipping = composer as A.r_2
                    if (skipping.z()) {
                        skipping.N()
                        return
                    }
                }
                y.K_2.b(w.a_2.F(), null, androidx.compose.foundation.layout.b_2.d(modifier, 18), 0L, composer, 432, 8)
                androidx.compose.foundation.layout.a_2.b(androidx.compose.foundation.layout.b_2.g(6), composer)
                S0_2.b("REINTENTAR", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
            3 -> {
                if ((changed and 0x51) == 16) {
                    val skipping = composer as A.r_2
                    if (skipping.z()) {
                        skipping.N()
                        return
                    }
                }
                // Index 5 uses the same icon as index 3 but with an 8 gap. Index 6 shares the
                // "SALIR" label with index 3 but has no icon.
                y.K_2.b(w.a_2.C(), null, androidx.compose.foundation.layout.b_2.d(modifier, 18), 0L, composer, 432, 8)
                androidx.compose.foundation.layout.a_2.b(androidx.compose.foundation.layout.b_2.g(6), composer)
                S0_2.b("SALIR", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
            4 -> {
                if ((changed and 0x51) == 16) {
                    val skipping = composer as A.r_2
                    if (skipping.z()) {
                        skipping.N()
                        return
                    }
                }
                // Share icon, built once and cached
                var shareIcon = w.a_2.r
                // The path commands below draw the icon on a 24 by 24 viewport. Edits change its
                // shape everywhere this cached vector is shown.
                if (shareIcon == null) {
                    val builder = W.e_2("Filled.Share", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = W.H_2.a
                    val fill = S.N_2(S.q_2.b)
                    val pathBuilder = k.b_2(3)
                    pathBuilder.r(18.0f, 16.08f)
                    pathBuilder.j(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f)
                    pathBuilder.p(8.91f, 12.7f)
                    pathBuilder.j(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f)
                    pathBuilder.v(-0.04f, -0.47f, -0.09f, -0.7f)
                    pathBuilder.q(7.05f, -4.11f)
                    pathBuilder.j(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f)
                    pathBuilder.j(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
                    pathBuilder.v(-1.34f, -3.0f, -3.0f, -3.0f)
                    pathBuilder.v(-3.0f, 1.34f, -3.0f, 3.0f)
                    pathBuilder.j(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f)
                    pathBuilder.p(8.04f, 9.81f)
                    pathBuilder.i(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f)
                    pathBuilder.j(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                    pathBuilder.v(1.34f, 3.0f, 3.0f, 3.0f)
                    pathBuilder.j(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f)
                    pathBuilder.q(7.12f, 4.16f)
                    pathBuilder.j(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                    pathBuilder.j(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f)
                    pathBuilder.j(1.61f, 0.0f, 2.92f, -1.31f, 2.92f, -2.92f)
                    pathBuilder.v(-1.31f, -2.92f, -2.92f, -2.92f)
                    pathBuilder.f()
                    W.e_2.a(builder, pathBuilder.a, fill)
                    shareIcon = builder.b()
                    w.a_2.r = shareIcon
                }
                y.K_2.b(shareIcon, null, androidx.compose.foundation.layout.b_2.d(modifier, 18), 0L, composer, 432, 8)
                androidx.compose.foundation.layout.a_2.b(androidx.compose.foundation.layout.b_2.g(8), composer)
                S0_2.b("COMPARTIR DIAGNÓSTICO", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
            5 -> {
                if ((changed and 0x51) == 16) {
                    val skipping = composer as A.r_2
                    if (skipping.z()) {
                        skipping.N()
                        return
                    }
                }
                y.K_2.b(w.a_2.C(), null, androidx.compose.foundation.layout.b_2.d(modifier, 18), 0L, composer, 432, 8)
                androidx.compose.foundation.layout.a_2.b(androidx.compose.foundation.layout.b_2.g(8), composer)
                S0_2.b("SALIR DE LA RED", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
            6 -> {
                if ((changed and 0x51) == 16) {
                    val skipping = composer as A.r_2
                    if (skipping.z()) {
                        skipping.N()
                        return
                    }
                }
                S0_2.b("SALIR", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
            7 -> {
                if ((changed and 0x51) == 16) {
                    val skipping = composer as A.r_2
                    if (skipping.z()) {
                        skipping.N()
                        return
                    }
                }
                S0_2.b("CANCELAR", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
            9 -> {
                if ((changed and 0x51) == 16) {
                    val skipping = composer as A.r_2
                    if (skipping.z()) {
                        skipping.N()
                        return
                    }
                }
                val typographyLocal = U0_2.a
                S0_2.b("CONCEDER PERMISOS", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((composer as A.r_2).m(typographyLocal) as T0_2).m, composer, 6, 0, 65534)
            }
            10 -> {
                if ((changed and 0x51) == 16) {
                    val skipping = composer as A.r_2
                    if (skipping.z()) {
                        skipping.N()
                        return
                    }
                }
                // Settings icon, built once and cached
                var settingsIcon = w.a_2.q
                if (settingsIcon == null) {
                    val builder = W.e_2("Filled.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = W.H_2.a
                    val fill = S.N_2(S.q_2.b)
                    val pathBuilder = k.b_2(3)
                    pathBuilder.r(19.14f, 12.94f)
                    pathBuilder.j(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f)
                    pathBuilder.j(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f)
                    pathBuilder.q(2.03f, -1.58f)
                    pathBuilder.j(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f)
                    pathBuilder.q(-1.92f, -3.32f)
                    pathBuilder.j(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f)
                    pathBuilder.q(-2.39f, 0.96f)
                    pathBuilder.j(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f)
                    pathBuilder.p(14.4f, 2.81f)
                    pathBuilder.j(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f)
                    pathBuilder.o(-3.84f)
                    pathBuilder.j(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f)
                    pathBuilder.p(9.25f, 5.35f)
                    pathBuilder.i(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f)
                    pathBuilder.p(5.24f, 5.33f)
                    pathBuilder.j(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f)
                    pathBuilder.p(2.74f, 8.87f)
                    pathBuilder.i(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f)
                    pathBuilder.q(2.03f, 1.58f)
                    pathBuilder.i(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f)
                    pathBuilder.v(0.02f, 0.64f, 0.07f, 0.94f)
                    pathBuilder.q(-2.03f, 1.58f)
                    pathBuilder.j(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f)
                    pathBuilder.q(1.92f, 3.32f)
                    pathBuilder.j(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f)
                    pathBuilder.q(2.39f, -0.96f)
                    pathBuilder.j(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f)
                    pathBuilder.q(0.36f, 2.54f)
                    pathBuilder.j(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f)
                    pathBuilder.o(3.84f)
                    pathBuilder.j(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f)
                    pathBuilder.q(0.36f, -2.54f)
                    pathBuilder.j(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f)
                    pathBuilder.q(2.39f, 0.96f)
                    pathBuilder.j(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f)
                    pathBuilder.q(1.92f, -3.32f)
                    pathBuilder.j(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f)
                    pathBuilder.p(19.14f, 12.94f)
                    pathBuilder.f()
                    pathBuilder.r(12.0f, 15.6f)
                    pathBuilder.j(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f)
                    pathBuilder.v(1.62f, -3.6f, 3.6f, -3.6f)
                    pathBuilder.v(3.6f, 1.62f, 3.6f, 3.6f)
                    pathBuilder.u(13.98f, 15.6f, 12.0f, 15.6f)
                    pathBuilder.f()
                    W.e_2.a(builder, pathBuilder.a, fill)
                    settingsIcon = builder.b()
                    w.a_2.q = settingsIcon
                }
                y.K_2.b(settingsIcon, null, androidx.compose.foundation.layout.b_2.d(modifier, 18), 0L, composer, 432, 8)
                androidx.compose.foundation.layout.a_2.b(androidx.compose.foundation.layout.b_2.g(8), composer)
                S0_2.b("Abrir ajustes de la aplicación", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
            12 -> {
                if ((changed and 0x51) == 16) {
                    val skipping = composer as A.r_2
                    if (skipping.z()) {
                        skipping.N()
                        return
                    }
                }
                // This button is drawn larger: a 20 icon and a 10 gap, with the label in the
                // theme's .m style.
                y.K_2.b(w.a_2.F(), null, androidx.compose.foundation.layout.b_2.d(modifier, 20), 0L, composer, 432, 8)
                androidx.compose.foundation.layout.a_2.b(androidx.compose.foundation.layout.b_2.g(10), composer)
                val typographyLocal = U0_2.a
                S0_2.b("INICIAR SERVICIO", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((composer as A.r_2).m(typographyLocal) as T0_2).m, composer, 6, 0, 65534)
            }
            13 -> {
                if ((changed and 0x51) == 16) {
                    val skipping = composer as A.r_2
                    if (skipping.z()) {
                        skipping.N()
                        return
                    }
                }
                // Add icon, built once and cached
                var addIcon = f1.o_2.i
                if (addIcon == null) {
                    val builder = W.e_2("Filled.Add", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = W.H_2.a
                    val fill = S.N_2(S.q_2.b)
                    val pathBuilder = k.b_2(3)
                    pathBuilder.r(19.0f, 13.0f)
                    pathBuilder.o(-6.0f)
                    pathBuilder.y(6.0f)
                    pathBuilder.o(-2.0f)
                    pathBuilder.y(-6.0f)
                    pathBuilder.n(5.0f)
                    pathBuilder.y(-2.0f)
                    pathBuilder.o(6.0f)
                    pathBuilder.x(5.0f)
                    pathBuilder.o(2.0f)
                    pathBuilder.y(6.0f)
                    pathBuilder.o(6.0f)
                    pathBuilder.y(2.0f)
                    pathBuilder.f()
                    W.e_2.a(builder, pathBuilder.a, fill)
                    addIcon = builder.b()
                    f1.o_2.i = addIcon
                }
                // 20 icon like the start button, but with an 8 gap and the default label style.
                y.K_2.b(addIcon, null, androidx.compose.foundation.layout.b_2.d(modifier, 20), 0L, composer, 432, 8)
                androidx.compose.foundation.layout.a_2.b(androidx.compose.foundation.layout.b_2.g(8), composer)
                S0_2.b("CREAR VELSAFEN (HUB)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val skipping = composer as A.r_2
                    if (skipping.z()) {
                        skipping.N()
                        return
                    }
                }
                // Reached by ConnectButton (14) and by any index with no branch of its own. An
                // out-of-range index therefore shows this label rather than failing.
                S0_2.b("Conectar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
        }
    }

    /**
     * The first argument's type depends on the index: 8 and 11 need a q.r_2, every other index
     * needs a T_2, or the cast throws ClassCastException. The third argument must be a non-null
     * Number, or the cast throws.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit {
        when (index) {
            // This split must match the branches in drawCardContent. An index added to this case
            // needs a card branch, or it is drawn as the column card.
            8, 11 -> drawCardContent(p1 as q.r_2, p2 as A.m_2, (p3 as Number).toInt())
            else -> drawButtonContent(p1 as T_2, p2 as A.m_2, (p3 as Number).toInt())
        }
    }

    /**
     * Shared instances, one per index. Each name must keep the index its branch draws. The card
     * instances, AudioPrivacyCard and ServiceStatusCard, must be invoked with a q.r_2 scope, and
     * all the others with a T_2.
     */
    companion object {
        val CopyClipboardButton = UiContentLambda(0)
        val RequestLicenseButton = UiContentLambda(1)
        val RetryButton = UiContentLambda(2)
        val ExitButton = UiContentLambda(3)
        val ShareDiagnosticButton = UiContentLambda(4)
        val LeaveNetworkButton = UiContentLambda(5)
        val ExitTextButton = UiContentLambda(6)
        val CancelButton = UiContentLambda(7)
        val AudioPrivacyCard = UiContentLambda(8)
        val GrantPermissionsButton = UiContentLambda(9)
        val AppSettingsButton = UiContentLambda(10)
        val ServiceStatusCard = UiContentLambda(11)
        val StartServiceButton = UiContentLambda(12)
        val CreateCaravanButton = UiContentLambda(13)
        val ConnectButton = UiContentLambda(14)
    }
}
