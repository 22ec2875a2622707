/*
 * Declares the view contract for a profile editing screen. Callers read and write the nickname,
 * email, birthday and gender, set a signature and an avatar by URL or resource, and control hints,
 * input type, maximum length, editability, privacy and whether saving is enabled.
 */
package com.calrero.freebird.contactview;

import android.widget.ImageView;

import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;

public interface ProfileEditView extends DialogView, RequestView {

    void setHintResource(int hintResId);

    void setTextWithColor(String text, int colorResId);

    void setEditable(boolean editable);

    String getNickname();

    void setInputType(int inputType);

    void setNickname(String nickname);

    void setHintWithColor(String hint, int colorResId);

    void setSaveEnabled(boolean enabled);

    String getEmail();

    void setMaxLength(int maxLength);

    void setEmail(String email);

    void setPrivate(boolean isPrivate);

    /**
     * Hands out the avatar ImageView, so callers can load images into it directly.
     */
    ImageView getAvatarView();

    void setIconResource(int iconId);

    void setAvatarUrl(String avatarUrl);

    void setAvatarVisible(boolean visible);

    String getBirthday();

    void setBirthday(String birthday);

    String getGender();

    void setGender(String gender);

    void setSignature(String signature);
}
