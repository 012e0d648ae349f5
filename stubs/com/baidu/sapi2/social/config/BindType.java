// Stand-in for the passport sign-in library (not the real service).
package com.baidu.sapi2.social.config;

public enum BindType {
    IMPLICIT
}
