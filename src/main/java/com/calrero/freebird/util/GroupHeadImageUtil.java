/*
 * Shows a group's avatar as a grid of member photos. loadGroupHead checks the disk cache first,
 * and on a hit it shows the stored list and fetches nothing. On a miss it shows the in-memory list
 * or the default group icon, then queues a GroupMembersLoader whose request reports to
 * GroupDetailCallback, which fills both caches and updates the same views.
 */
package com.calrero.freebird.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calrero.freebird.R;
import com.calrero.freebird.request.result.GroupDetailResult;
import com.calrero.freebird.view.CombinationHeadView;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GroupHeadImageUtil
{
    /**
     * In-memory copy of each group's photo list, filled from disk hits and network results.
     */
    private static HashMap<String, List<String>> groupHeadCache = new HashMap<String, List<String>>();

    /**
     * Shared executor for member loads; idle threads are reused and time out on their own.
     */
    private static final ExecutorService loaderExecutor = Executors.newCachedThreadPool();

    static void cacheGroupHeads(String groupId, List<String> groupHeadImages)
    {
        if (groupHeadCache == null)
        {
            groupHeadCache = new HashMap<String, List<String>>();
        }
        groupHeadCache.put(groupId, groupHeadImages);
    }

    public static void loadGroupHead(Context context, ImageView ivPhoto, CombinationHeadView combinationHead, String groupId)
    {
        DiskCache avatarCache = DiskCache.getInstance(context);
        // A disk entry holding an empty list leaves the views unchanged and starts no network
        // fetch.
        if (avatarCache.readObject(groupId) != null)
        {
            ArrayList<String> photos = (ArrayList<String>) avatarCache.readObject(groupId);

            if (photos != null && !photos.isEmpty())
            {
                ivPhoto.setVisibility(View.GONE);
                combinationHead.setVisibility(View.VISIBLE);
                combinationHead.showItems(photos, groupId);
                cacheGroupHeads(groupId, photos);
            }
        }
        else
        {
            // A head view already showing this group keeps its content while the refresh runs.
            if (!combinationHead.matchesKey(groupId))
            {
                if (groupHeadCache.get(groupId) != null)
                {
                    ivPhoto.setVisibility(View.GONE);
                    combinationHead.setVisibility(View.VISIBLE);
                    combinationHead.showItems(groupHeadCache.get(groupId), groupId);
                }
                else
                {
                    ivPhoto.setVisibility(View.VISIBLE);
                    combinationHead.setVisibility(View.GONE);
                    ivPhoto.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_group_icon));
                }
            }

            // Each miss creates its own request, whose callback updates the views passed to this
            // call.
            BaseRequest requestClient = RequestFactory.getInstance().createDefaultRequest();
            requestClient.setListenerAndResponseType(new GroupDetailCallback(avatarCache, groupId, ivPhoto, combinationHead),
                    GroupDetailResult.class);
            // Each call runs on the shared loader executor.
            loaderExecutor.submit(new GroupMembersLoader(groupId, requestClient));
        }
    }
}
