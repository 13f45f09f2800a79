/*
 * Holds one shop entry: name, area, address, coordinates and index, all kept as the strings passed
 * to the constructor. There are no setters, so an entry never changes after it is built.
 */
package com.jalsavio.android.baseballlesson;

public class BoardItem {

    //게시물에 대한 기본 정보
    private String shop;
    private String area;
    private String address;
    /**
     * Coordinates are stored as given, with no parsing or range check, so a malformed value
     * surfaces only where it is converted.
     */
    private String lat;
    private String lng;
    private String idx;


    public String getShop() {
        return shop;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }
    public String getLng() {
        return lng;
    }
    public String getIdx() {
        return idx;
    }

    public BoardItem(String _shop,
                     String _area,
                     String _address,
                     String _lat,
                     String _lng,
                     String _idx){

        this.shop = _shop;
        this.area = _area;
        this.address = _address;
        this.lat = _lat;
        this.lng = _lng;
        this.idx = _idx;
    }
}
