/*
 * Orders conversation list entries newest first by comparing the Long key of each Pair. Element
 * type is unchecked, so sorting anything other than Pair<Long, SystemMessageAndConversation> fails
 * with a ClassCastException.
 */
package com.calrero.freebird.adapter;

import android.util.Pair;

import com.calrero.freebird.modle.SystemMessageAndConversation;

import java.util.Comparator;

class ConversationTimeComparator implements Comparator
{
	/**
	 * Stored at construction but never read by the comparison.
	 */
	final ConversationListAdapter adapter;
	
	ConversationTimeComparator(ConversationListAdapter conversationListAdapter){
		this.adapter = conversationListAdapter;
	}
	
	/**
	 * Raw Comparator entry point that casts both arguments to Pair and delegates.
	 */
	@Override
	public int compare(Object paramObject1, Object paramObject2){
		return compareTime((Pair) paramObject1, (Pair) paramObject2);
	}

	/**
	 * Returns 1 when the second key is larger, so larger keys sort first: keys 100 and 200 give 1,
	 * placing 200 ahead. Equal keys give 0. A null first component fails on unboxing.
	 */
	public int compareTime(Pair<Long, SystemMessageAndConversation> paramObject1, Pair<Long, SystemMessageAndConversation> paramObject2){
		long s = paramObject1.first;
		long p = paramObject2.first;
		//按时间排序
		return s == p ? 0 : (p > s ? 1 : -1);
	}
}
