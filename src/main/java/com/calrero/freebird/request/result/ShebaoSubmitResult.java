package com.calrero.freebird.request.result;

/**
 * Reply to a social insurance submission; only the envelope is read.
 */
public class ShebaoSubmitResult extends BaseBeanResult {
}
