/*
 * Wraps one list of AudioBean items, which is null if it was never set.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class AudioDataBean {

    private List<AudioBean> resourceVOList;

    public List<AudioBean> getResourceVOList() {
        return resourceVOList;
    }
}
