/*
 * Single-method callback that reports a clicked item by its integer position.
 */
package com.drabeto.learncenter.ui.callback;

public interface AlbumImpl {
    void onClick(int position);

}
