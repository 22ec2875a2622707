/*
 * Shows one contact's details. If the intent carries a ContactsForm it is bound at once; otherwise
 * a chat-user query for the "hxid" extra is sent through client, with a progress dialog showing.
 * bindContact fills in the name, department, job title, email, phone and leader, and hides the
 * empty phone and leader rows. It also shows a left-company note when the status is 2, and hides
 * the message button on the user's own entry. Clicks act only once contact is set: dial, email,
 * chat or invite, and close.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.modle.ContactsForm;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.request.result.GroupDetailResult;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;
import com.calrero.swift.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员详情
 *
 */
public class PersonDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null until the intent, or presumably the query callback, supplies it; onClick ignores every
     * click while it is null.
     */
    ContactsForm contact;
    private ImageView avatarView;
    private TextView nameView;
    private TextView cellView;
    private TextView cellDetailView;
    private TextView emailView;
    private TextView phoneView;
    private TextView stateInfoView;
    private TextView leaderView;
    private LinearLayout stateLayout;
    private LinearLayout detailLayout;
    private LinearLayout phoneLayout;
    private LinearLayout emailLayout;
    private LinearLayout leaderLayout;
    Button sendMsgButton;
    private String hxId;
    private View phoneLine;
    private View emailLine;
    private View leaderLine;

    /**
     * A second request, separate from client, used only to send getStaffInfo from the message
     * button.
     */
    private BaseRequest<?> requestHandle;

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        // The layout is held in a local variable here, not in the inherited view field.
        View view = inflater.inflate(R.layout.activity_person_detail, container, false);
        phoneLayout = (LinearLayout)view.findViewById(R.id.ll_phone);
        phoneLayout.setOnClickListener(this);
        emailLayout = (LinearLayout) view.findViewById(R.id.ll_email);
        emailLayout.setOnClickListener(this);
        sendMsgButton = (Button)view.findViewById(R.id.btn_send_msg);
        sendMsgButton.setOnClickListener(this);
        leaderLayout = (LinearLayout) view.findViewById(R.id.ll_leader);
        view.findViewById(R.id.im_close).setOnClickListener(this);
        avatarView = (ImageView)view.findViewById(R.id.iv_icon);
        nameView = (TextView)view.findViewById(R.id.tv_name);
        cellView = (TextView)view.findViewById(R.id.tv_cell);
        cellDetailView = (TextView)view.findViewById(R.id.tv_cell_detail);
        phoneView = (TextView)view.findViewById(R.id.tv_phone);
        emailView = (TextView)view.findViewById(R.id.tv_email);
        leaderView = (TextView)view.findViewById(R.id.tv_leader);
        stateInfoView = (TextView)view.findViewById(R.id.tv_state_info);
        detailLayout = (LinearLayout)view.findViewById(R.id.ll_detail);
        stateLayout = (LinearLayout)view.findViewById(R.id.ll_state);
        emailLine = view.findViewById(R.id.line_email);
        phoneLine = view.findViewById(R.id.line_phone);
        leaderLine = view.findViewById(R.id.line_leader);
        return view;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        contact = (ContactsForm)intent.getSerializableExtra("contact");
        hxId = intent.getStringExtra("hxid");
        // client is an inherited field, and both requests are created only once.
        if (client == null) {
            client = RequestFactory.getInstance().createRequest(new PersonDetailContactsCallback(this), GroupDetailResult.class);
        }
        if (requestHandle == null) {
            requestHandle = RequestFactory.getInstance().createRequest(new PersonDetailInviteCallback(this), BaseBeanResult.class);
        }
        if (contact != null) {
            bindContact();
        } else {
            // The query list holds one entry, the "hxid" extra, which is null if that extra is
            // absent.
            List<String> list = new ArrayList<String>();
            list.add(hxId);
            setFreeBirdDialogShowOrCancle(true);
            FreebirdRequests.queryChatUsers(client, list);
        }
    }

    final void bindContact() {
        ActionBarHelper.displayImage(this, contact.getPhoto(), avatarView, R.drawable.default_icon);
        nameView.setText(contact.getName());
        cellView.setText(contact.getDeptName());
        cellDetailView.setText(contact.getJobTitle());
        // An empty email keeps its row and shows a placeholder, while an empty phone or leader
        // hides both the row and its divider line.
        if (StringUtil.isEmpty((CharSequence) contact.getEmail())) {
            emailView.setText("未填写");
        } else {
            emailView.setText(contact.getEmail());
        }
        if (StringUtil.isEmpty((CharSequence) contact.getMobile())) {
            phoneLayout.setVisibility(View.GONE);
            phoneLine.setVisibility(View.GONE);
        } else {
            phoneView.setText(contact.getMobile());
            phoneLayout.setVisibility(View.VISIBLE);
            phoneLine.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isEmpty((CharSequence) contact.getLeaderName())) {
            leaderLayout.setVisibility(View.GONE);
            leaderLine.setVisibility(View.GONE);
        } else {
            leaderView.setText(contact.getLeaderName());
            leaderLayout.setVisibility(View.VISIBLE);
            leaderLine.setVisibility(View.VISIBLE);
        }
        // Status 2 swaps the detail panel for a note naming the contact.
        if (contact.getStatus() == 2) {
            detailLayout.setVisibility(View.GONE);
            stateLayout.setVisibility(View.VISIBLE);
            stateInfoView.setText(contact.getName() + "已从公司离职了~");
        }
        // A userId of 0 relabels the button, and its click then sends getStaffInfo instead of
        // opening a chat.
        if (contact.getUserId() == 0){
            sendMsgButton.setText("邀请开通");
        }
        // a contact without a chat account may have no hxId
        if (TextUtils.equals(contact.getHxId(), PrefUtil.getPref(PrefUtil.hxIdKey, ""))) {
            // TextUtils.equals treats two nulls as equal and null against non-null as different;
            // on a match the contact is the signed-in user, so the button is hidden.
            sendMsgButton.setVisibility(View.GONE);
        } else {
            sendMsgButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (null != contact) {
            switch (v.getId()) {
                case R.id.ll_phone:
                    // The mobile number is checked again here even though bindContact hides this
                    // row when it is empty.
                    if (!StringUtil.isEmpty((CharSequence) contact.getMobile())) {
                        AppUtil.dialPhone(this, contact.getMobile());
                    }
                    break;
                case R.id.ll_email:
                    if (!StringUtil.isEmpty((CharSequence) contact.getEmail())) {
                        AppUtil.sendEmail(this, contact.getEmail());
                    }
                    break;
                case R.id.btn_send_msg:
                    // If there is no chat id or no userId, the invite request is sent. Otherwise a
                    // chat opens with CLEAR_TOP and SINGLE_TOP, which reuse an existing
                    // ChatActivity in the task and clear the screens above it, and then this
                    // screen closes.
                    if (StringUtil.isEmpty((CharSequence) contact.getHxId()) || contact.getUserId() == 0) {
                        FreebirdRequests.getStaffInfo(requestHandle, contact.getStaffId());
                    } else {
                        Intent intent = new Intent(this, ChatActivity.class);
                        intent.putExtra("userId", contact.getHxId());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("title", contact.getName());
                        intent.putExtra("photo", contact.getPhoto());
                        startActivity(this, intent);
                        finishActivity(this);
                    }
                    break;
                case R.id.im_close:
                    finishActivity(this);
                    break;
            }
        }
    }
}
