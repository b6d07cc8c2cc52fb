package com.dravilin.duong.minsk.subwaymap.entity;

/**
 * Class's objects of which may be registered in itemScroller for their lazy listing (f.e. subway stations, sights etc.)
 */
public interface SelectableInItemScroller {

}
