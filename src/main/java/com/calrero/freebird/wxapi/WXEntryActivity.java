/*
 * Shows an invite screen for friends or coworkers and shares an invite link through WeChat. initUI
 * reads the type extra, sets the texts and lets the WeChat API inspect the launch intent; initData
 * then sends the invite request. InviteCallback fills shareUrl and the QR image and arms the share
 * button, which runs shareWebpage, and WeChat replies end in a toast from onResp.
 */
package com.calrero.freebird.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.InviteResult;
import com.calrero.swift.net.request.RequestFactory;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	
	ImageView qrImage ; 
	LinearLayout shareLayout;
	/**
	 * Created in initUI; onNewIntent and shareWebpage dereference it, so initUI must run first.
	 */
	private IWXAPI wxApi;
	int type ; //0:好友；1:同事

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container){
		// A missing extra defaults to 0, the friend case.
		type=getIntent().getIntExtra("type", 0);   
		view = inflater.inflate(R.layout.activity_invitation, container,false);
		methodText=(TextView) view.findViewById(R.id.tv_method);
        qrImage = (ImageView) view.findViewById(R.id.im_er);
        shareLayout = (LinearLayout) view.findViewById(R.id.ll_btn_share_weixin);
        
	    if(type==0){
	    	ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "邀请朋友使用",true,R.layout.activity_actionbar_none);
	    	methodText.setText("方法一：让朋友扫描以下二维码，");
	    }else{
	    	ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "邀请同事使用",true,R.layout.activity_actionbar_none);
	    	methodText.setText("方法一：让同事扫描以下二维码，");
	    }
	    
        
        wxApi=WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // If the launch intent carries a WeChat callback, the SDK passes it to onReq or onResp.
        wxApi.handleIntent(getIntent(), this);
        
		return view;
	}
	
	private TextView methodText;
    String shareUrl;
    private String shareTitle;
    private String shareDescription;
   
    
	@Override
	public void initData(){  
		// Built once with an InviteCallback bound to this activity and reused on later initData
		// calls.
		if (client == null)
			client = RequestFactory.getInstance().createRequest(new InviteCallback(this),InviteResult.class);
		setDialogShowOrCancle(true);
		// Sends the opposite code to type: type 0 sends 1, type 1 sends 0, and any other type also
		// sends 1.
		FreebirdRequests.sendInvite(client,type==1?0:1);
		if(type==0){
			shareTitle="推荐您使用专业高效的企业内部管理系统乐班班";
			shareDescription="你可以查询和分析员工核心信息，员工可以通过手机端快速完成上下班打卡、外出签到、请假、下属审批等常用流程。推荐您用一下~";
		}else{
			shareTitle="亲，同事们都已经开始使用乐班班了，就差你啦~";
			shareDescription="打卡、签到、请假不再麻烦，动动手指全搞定，赶快注册使用吧~";
		}
		
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent in step with the newest intent before WeChat inspects it.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}
    /**
     * Encodes as PNG, which is lossless, so quality 100 has no effect; recycling comes after
     * compress has written the bytes, so the returned array is unaffected.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap ,boolean isRecycle){
    	ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
    	bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		if(isRecycle){
			bitmap.recycle();
		}
		byte[] result = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return result;
    }
    
	private String buildTransaction(final String type) {
		// For example prefix "webpage" at 12345 ms gives "webpage12345", and a null prefix gives
		// "12345".
		return (type == null) ? String.valueOf(System.currentTimeMillis()): type + System.currentTimeMillis();
	}
	/**
	 * 分享网页
	 * @param scene 0是聊天界面,1是朋友圈
	 */
    public void shareWebpage(int scene){
    	// Without WeChat installed only a toast is shown; otherwise the page uses shareUrl, which
    	// is null until InviteCallback stores it.
    	if (!wxApi.isWXAppInstalled()) {
    		showToast("您没有安装微信，请安装");
		}else{
			WXWebpageObject localWXMediaMessage = new WXWebpageObject();
			localWXMediaMessage.webpageUrl = shareUrl;
			
			WXMediaMessage localWXMediaMessage2 = new WXMediaMessage(localWXMediaMessage);
			localWXMediaMessage2.title=shareTitle;
			localWXMediaMessage2.description=shareDescription;
			// The app icon is scaled to 100 by 100 and both bitmaps are recycled, leaving only the
			// PNG bytes as the thumbnail.
			Bitmap src = BitmapFactory.decodeResource(this.getResources(), R.drawable.app); 
			Bitmap bitmap = Bitmap.createScaledBitmap(src, 100, 100, true);
			src.recycle();
			byte[]  bitmapBytes=bitmapToBytes(bitmap, true);
			localWXMediaMessage2.thumbData=bitmapBytes;
			
			SendMessageToWX.Req locaReq = new SendMessageToWX.Req();
			locaReq.transaction = buildTransaction("webpage");
			locaReq.message = localWXMediaMessage2;
			// Only 1 is kept; any other value, such as 2 or -1, becomes 0.
			locaReq.scene=scene==1?1:0;
			wxApi.sendReq(locaReq);
			
		}
	
    }

	@Override
	public void onReq(BaseReq req) {
		// Every request type falls to the default branch, so incoming requests are ignored.
		switch (req.getType()) {
		default:
			break;
		}
		
	}

	@Override
	public void onResp(BaseResp resp) {
		
		int result = 0;

		// Success, user cancel and auth denied each get their own string; any other code gets the
		// unknown text.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}

		showToast(getResources().getString(result)); 
	}
}
