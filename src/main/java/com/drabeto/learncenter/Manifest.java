/*
 * Holds the custom permission name as a constant, so code can refer to it without repeating the
 * literal string.
 */
package com.drabeto.learncenter;

/**Manifest：管理清单文件
 * 在AndroidMainfest中，可以用<permission>标签创建权限。后续可以通过<uses-permission>标签，申请这个权限即可用。
 */
public final class Manifest {
    public static final class permission {                 //自定义权限
        public static final String JPUSH_MESSAGE = "com.drabeto.learncenter.permission.JPUSH_MESSAGE";
    }
}
