/*
 * Composite avatar view that lays out one to nine image URLs in a fixed arrangement chosen by how
 * many URLs there are. initViews inflates R.layout.combination_head into this LinearLayout and
 * looks up every row container and image slot. reset hides all containers and clears their images.
 * showItems picks the rows for the count and loads each URL through ActionBarHelper.displayImage,
 * passing R.drawable.default_icon. key and itemCount remember the last request, so a repeat with
 * the same key and list size draws nothing new, and matchesKey lets callers test that remembered
 * key.
 */
package com.calrero.freebird.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;

import java.util.List;

public class CombinationHeadView extends LinearLayout{
	private Context context;
	
	/**
	 * Row containers. Each is made VISIBLE only by the showItems cases that use it, and reset sets
	 * all of them to INVISIBLE rather than GONE, so they keep their space in the layout.
	 */
	private View row1,row5,row552,row2,row3,row6,row8,row66,row55,row4;
	/**
	 * Image slots inside the rows, plus three standalone images: imageOne is used alone for one
	 * URL, image1 with row5 for three URLs, and image7 with row2 and row3 for seven URLs.
	 */
	private ImageView row1Img1,row1Img2,row1Img3
					 ,row2Img1,row2Img2,row2Img3
					 ,row3Img1,row3Img2,row3Img3
					 ,row8Img1,row8Img2
					 ,row66Img1,row66Img2,row66Img3
					 ,row55Img1,row55Img2
					 ,row552Img1,row552Img2,row552Img3
					 ,row4Img1,row4Img2
					 ,row5Img1,row5Img2
					 ,row6Img1,row6Img2
					 ,imageOne,image7,image1;
	/**
	 * Size of the list last drawn, starting at 0; together with key it decides whether showItems
	 * redraws.
	 */
	int itemCount;
	
	/**
	 * Key of the list last drawn. It is initialised, so this.key.equals(...) in showItems and
	 * matchesKey has a non-null receiver; a null argument simply compares unequal.
	 */
	String key = "";

	public CombinationHeadView(Context context) {
		super(context);
		initViews(context);
	}
	
	public CombinationHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	public CombinationHeadView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	/**
	 * The layout is inflated with attachToRoot true, so its views become children of this view and
	 * findViewById here finds them. Every id looked up must exist in combination_head, or reset
	 * and showItems will hit a null slot. The context is kept for the image loads in showItems.
	 */
	private void initViews(Context context){
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) getContext()
		        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.combination_head, this, true);
		
		row1 =  findViewById(R.id.combina_rl1);
		row1Img1 = (ImageView) findViewById(R.id.combina_rl_img1);
		row1Img2 = (ImageView) findViewById(R.id.combina_rl_img2);
		row1Img3 = (ImageView) findViewById(R.id.combina_rl_img3);
		row2 =  findViewById(R.id.combina_rl2);
		row2Img1 = (ImageView) findViewById(R.id.combina_r2_img1);
		row2Img2 = (ImageView) findViewById(R.id.combina_r2_img2);
		row2Img3 = (ImageView) findViewById(R.id.combina_r2_img3);
		row3 =  findViewById(R.id.combina_rl3);
		row3Img1 = (ImageView) findViewById(R.id.combina_r3_img1);
		row3Img2 = (ImageView) findViewById(R.id.combina_r3_img2);
		row3Img3 = (ImageView) findViewById(R.id.combina_r3_img3);
		row8 =  findViewById(R.id.combina_rl8);
		row8Img1 = (ImageView) findViewById(R.id.combina_r8_img1);
		row8Img2 = (ImageView) findViewById(R.id.combina_r8_img2);
		image7 =  (ImageView) findViewById(R.id.combina_i7);
		row66 =  findViewById(R.id.combina_rl66);
		row66Img1 = (ImageView) findViewById(R.id.combina_r66_img1);
		row66Img2 = (ImageView) findViewById(R.id.combina_r66_img2);
		row66Img3 = (ImageView) findViewById(R.id.combina_r66_img3);
		row55 =  findViewById(R.id.combina_rl55);
		row55Img1 = (ImageView) findViewById(R.id.combina_r55_img1);
		row55Img2 = (ImageView) findViewById(R.id.combina_r55_img2);
		row552 =  findViewById(R.id.combina_rl552);
		row552Img1 = (ImageView) findViewById(R.id.combina_r552_img1);
		row552Img2 = (ImageView) findViewById(R.id.combina_r552_img2);
		row552Img3 = (ImageView) findViewById(R.id.combina_r552_img3);
		row4 =  findViewById(R.id.combina_rl4);
		row4Img1 = (ImageView) findViewById(R.id.combina_rl4_img1);
		row4Img2 = (ImageView) findViewById(R.id.combina_rl4_img2);
		row5 =  findViewById(R.id.combina_rl5);
		row5Img1 = (ImageView) findViewById(R.id.combina_rl5_img1);
		row5Img2 = (ImageView) findViewById(R.id.combina_rl5_img2);
		image1 =  (ImageView) findViewById(R.id.combina_i1);
		row6 =  findViewById(R.id.combina_rl6);
		row6Img1 = (ImageView) findViewById(R.id.combina_rl6_img1);
		row6Img2 = (ImageView) findViewById(R.id.combina_rl6_img2);
		imageOne = (ImageView) findViewById(R.id.combina_ione);
	}

	/**
	 * Clears every arrangement before a new one is drawn, so images from a list of a different
	 * size never remain visible. Only the containers and standalone images are hidden; image slots
	 * inside rows just lose their image.
	 */
	public void reset(){
		row1.setVisibility(View.INVISIBLE);
		row2.setVisibility(View.INVISIBLE);
		row3.setVisibility(View.INVISIBLE);
		row1Img1.setImageDrawable(null);
		row1Img2.setImageDrawable(null);
		row1Img3.setImageDrawable(null);
		row2Img1.setImageDrawable(null);
		row2Img2.setImageDrawable(null);
		row2Img3.setImageDrawable(null);
		row3Img1.setImageDrawable(null);
		row3Img2.setImageDrawable(null);
		row3Img3.setImageDrawable(null);

		row8.setVisibility(View.INVISIBLE);
		row8Img1.setImageDrawable(null);
		row8Img2.setImageDrawable(null);
		image7.setVisibility(View.INVISIBLE);
		image7.setImageBitmap(null);

		row66.setVisibility(View.INVISIBLE);
		row66Img1.setImageDrawable(null);
		row66Img2.setImageDrawable(null);
		row66Img3.setImageDrawable(null);

		row55.setVisibility(View.INVISIBLE);
		row55Img1.setImageDrawable(null);
		row55Img2.setImageDrawable(null);
		
		row552.setVisibility(View.INVISIBLE);
		row552Img1.setImageDrawable(null);
		row552Img2.setImageDrawable(null);
		row552Img3.setImageDrawable(null);
		
		row4.setVisibility(View.INVISIBLE);
		row5.setVisibility(View.INVISIBLE);
		row4Img1.setImageBitmap(null);
		row4Img2.setImageBitmap(null);
		row5Img1.setImageBitmap(null);
		row5Img2.setImageBitmap(null);

		image1.setVisibility(View.INVISIBLE);
		image1.setImageBitmap(null);
		
		row6.setVisibility(View.INVISIBLE);
		row6Img1.setImageBitmap(null);
		row6Img2.setImageBitmap(null);
		
		imageOne.setVisibility(View.INVISIBLE);
		imageOne.setImageBitmap(null);
	}
	
	/**
	 * Redraws only when the key differs from the stored one or the size changed. Two calls with
	 * key "a" and four URLs draw once; the same key with five URLs redraws. The stored key and
	 * count are updated before reset and drawing. A null urlList throws on size().
	 */
	public void showItems(
					List<String> urlList,
					String key)
	{
		int size = urlList.size();
		if (!this.key
						.equals(key) || size != itemCount)
		{
			this.itemCount = size;
			this.key = key;
			this.reset();
			switch (size)
			{
				// One URL fills imageOne alone.
				case 1:
					this.imageOne.setVisibility(View.VISIBLE);
					ActionBarHelper.displayImage(this.context, urlList.get(0), this.imageOne, R.drawable.default_icon);
					break;
				// Two URLs share row6.
				case 2:
					this.row6.setVisibility(View.VISIBLE);
					ActionBarHelper.displayImage(this.context, urlList.get(0), this.row6Img1, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(1), this.row6Img2, R.drawable.default_icon);
					break;
				// Three URLs: the first goes to image1 and the other two to row5, which the
				// four-URL case also uses.
				case 3:
					this.image1.setVisibility(View.VISIBLE);
					this.row5.setVisibility(View.VISIBLE);
					ActionBarHelper.displayImage(this.context, urlList.get(0), this.image1, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(1), this.row5Img1, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(2), this.row5Img2, R.drawable.default_icon);
					break;
				// Four URLs: two in row4, then two in row5.
				case 4:
					this.row4.setVisibility(View.VISIBLE);
					this.row5.setVisibility(View.VISIBLE);
					ActionBarHelper.displayImage(this.context, urlList.get(0), this.row4Img1, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(1), this.row4Img2, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(2), this.row5Img1, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(3), this.row5Img2, R.drawable.default_icon);
					break;
				// Five URLs: two in row55, then three in row552.
				case 5:
					this.row55.setVisibility(View.VISIBLE);
					this.row552.setVisibility(View.VISIBLE);
					ActionBarHelper.displayImage(this.context, urlList.get(0), this.row55Img1, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(1), this.row55Img2, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(2), this.row552Img1, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(3), this.row552Img2, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(4), this.row552Img3, R.drawable.default_icon);
					break;
				// Six URLs: three in row66, then three in row552, the same lower row as the
				// five-URL case.
				case 6:
					this.row66.setVisibility(View.VISIBLE);
					this.row552.setVisibility(View.VISIBLE);
					ActionBarHelper.displayImage(this.context, urlList.get(0), this.row66Img1, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(1), this.row66Img2, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(2), this.row66Img3, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(3), this.row552Img1, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(4), this.row552Img2, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(5), this.row552Img3, R.drawable.default_icon);
					break;
				// Seven URLs: the first in image7, the next six across row2 then row3 in list
				// order.
				case 7:
					this.image7.setVisibility(View.VISIBLE);
					this.row2.setVisibility(View.VISIBLE);
					this.row3.setVisibility(View.VISIBLE);
					ActionBarHelper.displayImage(this.context, urlList.get(0), this.image7, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(1), this.row2Img1, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(2), this.row2Img2, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(3), this.row2Img3, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(4), this.row3Img1, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(5), this.row3Img2, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(6), this.row3Img3, R.drawable.default_icon);
					break;
				// Eight URLs: two in row8, then six across row2 and row3.
				case 8:
					this.row8.setVisibility(View.VISIBLE);
					this.row2.setVisibility(View.VISIBLE);
					this.row3.setVisibility(View.VISIBLE);
					ActionBarHelper.displayImage(this.context, urlList.get(0), this.row8Img1, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(1), this.row8Img2, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(2), this.row2Img1, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(3), this.row2Img2, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(4), this.row2Img3, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(5), this.row3Img1, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(6), this.row3Img2, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(7), this.row3Img3, R.drawable.default_icon);
					break;
				// Nine URLs: three per row across row1, row2 and row3 in list order, e.g. index 4
				// lands in row2Img2.
				case 9:
					this.row1.setVisibility(View.VISIBLE);
					this.row2.setVisibility(View.VISIBLE);
					this.row3.setVisibility(View.VISIBLE);
					ActionBarHelper.displayImage(this.context, urlList.get(0), this.row1Img1, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(1), this.row1Img2, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(2), this.row1Img3, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(3), this.row2Img1, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(4), this.row2Img2, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(5), this.row2Img3, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(6), this.row3Img1, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(7), this.row3Img2, R.drawable.default_icon);
					ActionBarHelper.displayImage(this.context, urlList.get(8), this.row3Img3, R.drawable.default_icon);
					break;
				// Sizes 0 or above 9 leave every slot hidden after reset, yet key and itemCount
				// are still recorded, so a repeat call does not redraw.
				default:
					break;
			}
		}
	}
	
	/**
	 * Compares only the key, not the size, so this can be true while showItems would still redraw
	 * for a list of a different length.
	 */
	public boolean matchesKey(
					String key)
	{
		return this.key.equals(key);
	}
}
