/*
 * Backs an Android list of feedback conversations, one row per conversation. The constructor and
 * setConversations sort the given list in place by the conversations' natural order, and every
 * position-based method reads from that sorted list. getView fills each row from small helpers:
 * the first message's text as the title, an optional developer reply preview, a send status or a
 * formatted time, and a new-reply icon decided by ReplyUtil. Row views are reused through a
 * ViewHolder stored in each view's tag.
 */
package com.umeng.fb.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.common.util.StringHelper;
import com.umeng.fb.Conversation;
import com.umeng.fb.Message;
import com.umeng.fb.res.DrawableIds;
import com.umeng.fb.res.LayoutIds;
import com.umeng.fb.res.StringIds;
import com.umeng.fb.res.ViewIds;
import com.umeng.fb.util.ReplyUtil;
import com.umeng.fb.util.TimeUtil;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class FeedbackListAdapter extends BaseAdapter {
   Context context;
   String[] labels;
   List<Conversation> conversations;
   JSONArray jsonData;
   LayoutInflater inflater;
   String empty = "";
   String TAG = "FeedbackListAdapter";

   public FeedbackListAdapter(Context context, List<Conversation> conversations) {
      this.context = context;
      this.inflater = LayoutInflater.from(context);
      // Collections.sort reorders the caller's own list, so the caller sees the new order as well,
      // and positions passed to getStatus, getConversation and getView refer to this sorted order.
      Collections.sort(conversations);
      this.conversations = conversations;
   }

   private String getTitle(Conversation conversation) {
      return conversation.firstMessage.getContent();
   }

   // Status of the newest message still sending or failed; empty when there is none.
   private String getStatusText(Conversation conversation) {
      String text = "";
      if(conversation.status == Conversation.Status.Normal) {
         for(int e = conversation.messages.size() - 1; e >= 0; --e) {
            Message.SendState status1 = conversation.getMessage(e).status;
            if(status1 == Message.SendState.Sending) {
               text = this.context.getString(StringIds.sending(this.context));
               break;
            }

            if(status1 == Message.SendState.Fail) {
               text = this.context.getString(StringIds.failed(this.context));
               break;
            }

            if(status1 == Message.SendState.Resending) {
               text = this.context.getString(StringIds.resending(this.context));
               break;
            }
         }
      } else if(conversation.status == Conversation.Status.PureFail) {
         text = this.context.getString(StringIds.pureFailed(this.context));
      } else if(conversation.status == Conversation.Status.PureSending) {
         text = this.context.getString(StringIds.sending(this.context));
      }

      return text;
   }

   private String getReplyText(Conversation conversation) {
      String text = null;
      int len = conversation.messages.size();
      // A reply preview appears only when the conversation does not have exactly one message and
      // its newest message is a developer reply; otherwise the null result makes getView hide the
      // reply view.
      if(len != 1 && conversation.lastMessage.type == Message.Type.DevReply) {
         text = conversation.lastMessage.getContent();
      }

      return text;
   }

   private String getTimeText(Conversation conversation) {
      String strTime = TimeUtil.formatTime(conversation.lastMessage.timestamp, this.context);
      return strTime;
   }

   public Conversation.Status getStatus(int position) {
      return this.conversations.get(position).status;
   }

   public void setConversations(List<Conversation> conversations) {
      // Sorts in place in the same way as the constructor, so the two ways of supplying
      // conversations give the same order.
      Collections.sort(conversations);
      this.conversations = conversations;
   }

   public Conversation getConversation(int position) {
      return this.conversations.get(position);
   }

   @Override
   public int getCount() {
      return this.conversations.size();
   }

   @Override
   public Object getItem(int position) {
      // Returns the boxed position rather than the conversation, so callers needing the data use
      // getConversation instead.
      return Integer.valueOf(position);
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      FeedbackListAdapter.ViewHolder holder;
      // A recycled view that carries no holder tag is treated like a missing view and replaced by
      // a freshly inflated row.
      if(convertView != null && convertView.getTag() != null) {
         holder = (FeedbackListAdapter.ViewHolder)convertView.getTag();
      } else {
         convertView = this.inflater.inflate(LayoutIds.listItem(this.context), (ViewGroup)null);
         holder = new FeedbackListAdapter.ViewHolder();
         holder.icon = (ImageView)convertView.findViewById(ViewIds.icon(this.context));
         holder.title = (TextView)convertView.findViewById(ViewIds.title(this.context));
         holder.reply = (TextView)convertView.findViewById(ViewIds.reply(this.context));
         holder.time = (TextView)convertView.findViewById(ViewIds.time(this.context));
         convertView.setTag(holder);
      }

      Conversation conversation = (Conversation)this.conversations.get(position);
      // Despite its name, status holds the title, which is the first message's content.
      String status = this.getTitle(conversation);
      String reply = this.getReplyText(conversation);
      String statusText = this.getStatusText(conversation);
      String timeText = this.getTimeText(conversation);
      holder.title.setText(status);
      // Reply visibility is set on both branches because a recycled row may still show a previous
      // conversation's reply.
      if(reply == null) {
         holder.reply.setVisibility(View.GONE);
      } else {
         holder.reply.setVisibility(View.VISIBLE);
         holder.reply.setText(reply);
      }

      // A non-empty status replaces the time: a conversation whose newest message failed shows the
      // failed string instead of its timestamp, and the time shows only when getStatusText returns
      // an empty string.
      if(StringHelper.isEmpty(statusText)) {
         holder.time.setText(timeText);
      } else {
         holder.time.setText(statusText);
      }

      if(ReplyUtil.hasNewReply(this.context, conversation)) {
         holder.icon.setVisibility(View.VISIBLE);
         holder.icon.setBackgroundResource(DrawableIds.replyIcon(this.context));
      } else {
         // INVISIBLE, unlike GONE, keeps the icon's space, so rows with and without a new reply
         // keep the same layout.
         holder.icon.setVisibility(View.INVISIBLE);
      }

      return convertView;
   }

   /**
    * Caches the four child views found once per inflated row, letting reused rows skip
    * findViewById.
    */
   class ViewHolder {
      ImageView icon;
      TextView title;
      TextView reply;
      TextView time;
   }
}
