/*
 * A request-manager tree node whose getDescendants always returns the same immutable empty set, so
 * callers cannot add to it.
 */
package app.lifecycle;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * A tree node that returns no relatives.
 */
public final class EmptyRequestManagerNode implements RequestManagerTreeNode {

    @NonNull
    @Override
    public Set<RequestManager> getDescendants() {
        return Collections.emptySet();
    }
}
