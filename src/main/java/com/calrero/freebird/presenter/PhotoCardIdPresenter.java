/*
 * Holds the BitmapView and registers three callbacks under separate keys. Because the front and
 * back callbacks both take FileResult, only the key used for a request decides which one handles
 * its file and which view method gets the image.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.contactview.BitmapView;
import com.calrero.freebird.request.result.FileResult;
import com.calrero.freebird.request.result.PhotoIDResult;

public class PhotoCardIdPresenter extends BaseNavigator {
	BitmapView view;

	public PhotoCardIdPresenter(BitmapView view) {
		this.view = view;
		subscribe("PhotoCardIdPresenterclient", new PhotoCardClientCallback(this),
				PhotoIDResult.class);
		// A request sent under the front key reaches showBitmap, and one sent under the back key
		// reaches setBitmap.
		subscribe("PhotoCardIdPresenterfront", new PhotoCardFrontCallback(this), FileResult.class);
		subscribe("PhotoCardIdPresenterback", new PhotoCardBackCallback(this), FileResult.class);
	}
}
