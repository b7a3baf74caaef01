/*
 * Single-method callback that receives a file path string on click.
 */
package com.drabeto.learncenter.ui.callback;

public interface ServiceImp {
    void onClick(String pathFile);

}
