// Stand-in for the share service's request kinds.
package com.umeng.socialize.controller;

public enum RequestType {
    SOCIAL
}
