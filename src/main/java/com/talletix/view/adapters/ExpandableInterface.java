package com.talletix.view.adapters;

/**
 * Lets an owner store and supply a view's expanded state.
 */
public interface ExpandableInterface {
    boolean isExpanded();

    void setExpandable(boolean expand);
}
