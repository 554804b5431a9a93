// Stand-in for the refresh library's RefreshState enum (not served by Maven Central); refresh/api only names the type.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {}
