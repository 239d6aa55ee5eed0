/*
 * Stand-in for the Baidu map SDK's MapPoi. The stand-in map shows no points of interest, so it
 * never reports one.
 */
package com.baidu.mapapi.map;

public class MapPoi {

    private MapPoi() {
    }
}
