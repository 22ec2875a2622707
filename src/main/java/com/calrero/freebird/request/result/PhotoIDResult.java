package com.calrero.freebird.request.result;

/**
 * Id of an uploaded ID-card photo: the same reply as PhotoResult.
 */
public class PhotoIDResult extends PhotoResult {
}
