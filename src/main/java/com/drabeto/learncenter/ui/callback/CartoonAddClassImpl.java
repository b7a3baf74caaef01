/*
 * Extends the position click callback with an argumentless addClass action.
 */
package com.drabeto.learncenter.ui.callback;

public interface CartoonAddClassImpl extends AlbumImpl{
    void addClass();
}
