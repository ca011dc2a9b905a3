/*
 * Supplies the two lambdas a view-tree walk needs. parentOf yields null when the parent is not a
 * View, which ends the walk. ownerOf yields null when the tag is absent or holds another type.
 */
package savedstate

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.R

/** The steps of ViewTreeSavedStateRegistryOwner's lookup: a view's parent, and the owner a view holds. */
object SavedStateTree {
    @JvmField val parentOf: (View) -> View? = { view -> view.parent as? View }

    @JvmField val ownerOf: (View) -> SavedStateRegistryOwner? = { view ->
        view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
    }
}
