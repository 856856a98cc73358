/*
 * Dialog with a title, message and left and right buttons, built from fixed text and two listeners
 * set beforehand. The constructor only stores values. showDialog shows the window, then bindViews
 * inflates the default layout, fills the texts, attaches the listeners and picks the button row
 * orientation. Because bindViews reads the listener fields when it runs, the setters must be
 * called before showDialog.
 */
package app.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import taldemex.slimlegs.fatburning.stronglegs.R;

public class TwoButtonDialog extends Dialog{
    private Context context;
    private View contentView;
    private int layoutRes;// 内容布局
    private String titleText;
    private String messageText;
    private String leftText;
    private String rightText;

    private View.OnClickListener leftListener;// 左按钮的监听器
    private View.OnClickListener rightListener;// 右按钮的监听器
    private boolean showLeftButton;

    /**
     * showLeft decides whether the left button is shown or removed from the layout (GONE) in
     * bindViews.
     */
    public TwoButtonDialog(Context context, String title, String message, String left, String right, boolean showLeft){
        super(context, R.style.td_dialog);
        this.context = context;
        //使用默认布局
        this.layoutRes = R.layout.td_popup_common;
        this.titleText = title;
        this.messageText = message;
        this.leftText = left;
        this.rightText = right;
        this.showLeftButton = showLeft;
    }


    /**
     * Takes effect only if set before bindViews runs, since the listener is attached there and not
     * later.
     */
    public void setLeftClickListener(View.OnClickListener linstener) {
        this.leftListener = linstener;
    }
    public void setRightClickListener(View.OnClickListener linstener) {
        this.rightListener = linstener;
    }

    /**
     * 设置外部是否可取消
     */
    public void setOutsideTouchCancelable(boolean enable) {
        setCanceledOnTouchOutside(enable);
    }

    /**
     * 显示弹窗
     */
    public void showDialog() {
        // The content view is set after show(), so every showDialog call inflates a fresh layout.
        show();
        bindViews();
    }

    public void bindViews() {
        contentView = LayoutInflater.from(context).inflate(layoutRes,null);
        setContentView(contentView);

        TextView tv_title = (TextView)contentView.findViewById(R.id.tv_pop_title);
        TextView tv_message = (TextView)contentView.findViewById(R.id.tv_pop_content);
        Button btn_left = (Button)contentView.findViewById(R.id.btn_left);
        Button btn_right = (Button)contentView.findViewById(R.id.btn_right);
        LinearLayout ly_btn = (LinearLayout)contentView.findViewById(R.id.ly_btn);

        // With Java concatenation a null text counts as "null"; for example, "OK" plus "Cancel" is
        // 8 characters, giving a horizontal row, while a total over 30 stacks the buttons
        // vertically.
        int textLength = (leftText + rightText).length();

        if(textLength > 30) {
            ly_btn.setOrientation(LinearLayout.VERTICAL);
        }else{
            ly_btn.setOrientation(LinearLayout.HORIZONTAL);
        }
        //设置文本
        if(!TextUtils.isEmpty(titleText)){
            // Empty or null texts leave whatever the layout itself shows.
            tv_title.setText(titleText);
        }
        if(!TextUtils.isEmpty(messageText)){
            tv_message.setText(messageText);
        }
        if(!TextUtils.isEmpty(leftText)){
            btn_left.setText(leftText);
        }
        if(!TextUtils.isEmpty(rightText)){
            btn_right.setText(rightText);
        }
        if(leftListener != null){
            btn_left.setOnClickListener(leftListener);
        }
        if(rightListener != null){
            btn_right.setOnClickListener(rightListener);
        }

        // GONE rather than INVISIBLE lets the right button take the freed space.
        btn_left.setVisibility(showLeftButton ? View.VISIBLE : View.GONE);
    }
}
