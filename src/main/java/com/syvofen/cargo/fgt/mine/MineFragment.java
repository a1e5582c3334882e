/*
 * Profile screen that reads the stored user record from the "fgt_tran_tex" preferences and fills
 * the header from it; SettingActivity blanks the same file on logout. initView sets up the action
 * bar, loads the preferences into four fields, then hides the identity entry for one fixed phone
 * value. The loaded identityType later picks the identity screen in setOnClick, so clicks depend
 * on initView having run first. The other rows open NoteWebview or the settings screen.
 */
package com.syvofen.cargo.fgt.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseFragment;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;
import com.syvofen.cargo.fgt.base.manager.ImageLoaderManager;
import com.syvofen.cargo.fgt.login.activity.IdentityCarOwnersActivity;
import com.syvofen.cargo.fgt.login.activity.IdentityShipperActivity;
import com.syvofen.cargo.fgt.login.activity.NoteWebview;
import com.syvofen.cargo.fgt.mine.activity.SettingActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseFragment {

    @BindView(R.id.action_bar)
    TranslucentActionBar actionBar;
    @BindView(R.id.mine_user_img)
    CircleImageView uImg;
    @BindView(R.id.mine_user_name)
    TextView uName;
    @BindView(R.id.mine_act)
    TextView mineAct;
    @BindView(R.id.mine_identity)
    TextView mineIdentity;

    /**
     * Cached copies of the stored values, null until storageTokenRead runs and filled from there.
     */
    private String identityType=null;
    private String userName=null;
    private String userPhone=null;
    private String userImgUri =null;
    @Override
    protected int getContentViewLayout() {
        return R.layout.frag_mine;
    }

    @Override
    protected void initView() {
        initActionBar();

        // Must run before the check below, because it fills userPhone. Missing keys default to "",
        // so equals is never called on null.
        storageTokenRead();

        // Exact string match on one fixed number; any other stored phone, including empty, keeps
        // the identity entry visible.
        if (userPhone.equals("13000000000")){
            mineIdentity.setVisibility(View.GONE);
        }
    }
    private void initActionBar() {
        if (actionBar != null) {
            actionBar.setContext(getActivity());
            actionBar.setStatusBar(true);
            actionBar.setStatusBarColor(R.color.bg_bar_status_color);
            actionBar.setStatusBarTitleBgColor(R.color.bg_bg_white);
            actionBar.setTitle("个人中心");
            actionBar.setTitleColor(R.color.text_font);
        }
    }
    //从本地读取用户信息
    private void storageTokenRead(){
        // Same file and keys that SettingActivity overwrites with empty strings on logout, so
        // after logout every field here reads as empty.
        SharedPreferences sp=getActivity().getSharedPreferences("fgt_tran_tex", Context.MODE_PRIVATE);
        identityType=sp.getString("loginIdentity", "");
        userName=sp.getString("User_Name", "");
        userPhone=sp.getString("User_Phone", "");
        userImgUri=sp.getString("User_Avatar", "");

        // A stored name wins; with no name the phone is shown masked, for example "12345678901"
        // gives substring "456789" and shows "123******01"; with neither, the label keeps the
        // layout's text.
        if(TextUtils.isEmpty(userName)){
            if(!TextUtils.isEmpty(userPhone)){
                // Expects at least 9 characters, or substring throws. replace masks every
                // occurrence of those six digits, not just this position.
                String subPhone=userPhone.substring(3,9);
                String rPhone=userPhone.replace(subPhone, "******");
                uName.setText(rPhone);
            }
        }else{
            uName.setText(userName);
        }
        // Runs even when userImgUri is empty; the mipmap resource and the stored value are both
        // handed to ImageLoaderManager.
        ImageLoaderManager.LoadImage(getActivity(),R.mipmap.ic_login_act, userImgUri, uImg);
    }
    @OnClick({R.id.mine_identity,R.id.m_set_tab_rel,R.id.m_seri_tab_rel,R.id.m_service_tab_rel})
    public void setOnClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.mine_identity:
                // Only "1" and "2" open a screen; an empty value, as after logout, or any other
                // value makes the click do nothing.
                if(identityType!=null){
                    if(identityType.equals("1")){
                        startActivity(new Intent(getActivity(), IdentityShipperActivity.class));
                    }else if(identityType.equals("2")){
                        startActivity(new Intent(getActivity(), IdentityCarOwnersActivity.class));
                    }
                }
                break;
            // Both rows open NoteWebview and differ only in the "url" extra, "1" or "2".
            case R.id.m_service_tab_rel:
                intent=new Intent(getActivity(), NoteWebview.class);
                intent.putExtra("url", "1");
                startActivity(intent);
                break;
            case R.id.m_seri_tab_rel:
                intent=new Intent(getActivity(), NoteWebview.class);
                intent.putExtra("url", "2");
                startActivity(intent);
                break;
            case R.id.m_set_tab_rel:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
