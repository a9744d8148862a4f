// Stand-in for sentry-android's ViewHierarchyEventProcessor: builds the real sentry
// ViewHierarchyNode tree of a view.
package io.sentry.android.core;

import android.view.View;
import android.view.ViewGroup;

import io.sentry.protocol.ViewHierarchyNode;

import java.util.ArrayList;
import java.util.List;

/** View hierarchy snapshots. */
public final class ViewHierarchyEventProcessor {
    private ViewHierarchyEventProcessor() {
    }

    /** A node describing the view itself. */
    public static ViewHierarchyNode c(View view) {
        ViewHierarchyNode node = new ViewHierarchyNode();
        node.setType(view.getClass().getCanonicalName() != null ? view.getClass().getCanonicalName() : view.getClass().getName());
        try {
            if (view.getId() != View.NO_ID) {
                node.setIdentifier(view.getResources().getResourceEntryName(view.getId()));
            }
        } catch (Exception ignored) {
        }
        node.setX((double) view.getX());
        node.setY((double) view.getY());
        node.setWidth((double) view.getWidth());
        node.setHeight((double) view.getHeight());
        node.setAlpha((double) view.getAlpha());
        int visibility = view.getVisibility();
        node.setVisibility(visibility == View.VISIBLE ? "visible" : visibility == View.INVISIBLE ? "invisible" : "gone");
        return node;
    }

    /** Adds the nodes of the view's children under node, recursively. */
    public static void a(View view, ViewHierarchyNode node, List exporters) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        List<ViewHierarchyNode> children = new ArrayList<>(group.getChildCount());
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            ViewHierarchyNode childNode = c(child);
            children.add(childNode);
            // The exporters list is ignored in this stub, unlike sentry-android, which offers each
            // child's node to those exporters so they can fill it in.
            a(child, childNode, exporters);
        }
        node.setChildren(children);
    }
}
