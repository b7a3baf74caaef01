package com.drabeto.learncenter.utils;

/** Declared as a field type by RecorderActivity; the runtime permission work is in PermissionHelper. */
public class PermissionCustomManager {
}
