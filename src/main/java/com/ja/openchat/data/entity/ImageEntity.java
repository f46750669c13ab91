package com.ja.openchat.data.entity;

/**
 * One picture of the publish grid, given as a drawable resource.
 */
public class ImageEntity {

    private int iamgeRes;

    public void setIamgeRes(int iamgeRes) {
        this.iamgeRes = iamgeRes;
    }
}
