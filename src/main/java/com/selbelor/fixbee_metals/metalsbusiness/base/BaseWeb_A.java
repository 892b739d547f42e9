/*
 * Shows web content in a WebView under a title chosen by a numeric type. onCreate reads the link
 * from the starting Intent, then initView configures the WebView. It installs a client that keeps
 * navigation inside the view and clears history once. It then switches on the type to pick a
 * title, show or hide the header views, and load either the link or inline HTML. onDestroy tears
 * the WebView down before the activity finishes.
 */
package com.selbelor.fixbee_metals.metalsbusiness.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LgU;

public class BaseWeb_A extends BaseActivity {


    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.web_base)
    WebView webBase;
    @BindView(R.id.tv_title_web)
    TextView tvTitleWeb;
    @BindView(R.id.tv_time_web)
    TextView tvTimeWeb;
    @BindView(R.id.lay_title_web)
    LinearLayout layTitleWeb;


    /**
     * This selects the branch in initView. It starts at 101, which loads Web_Url directly, and no
     * shown code changes it.
     */
    private int web_type = 101;
    private String Web_ID = "-1";
    private String Web_Url = "https://www.baidu.com/?tn=48021271_4_hao_pg";
    private String Web_Content = "暂无内容";
    private String Web_Title = "详情";
    private boolean clearHistory = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        ButterKnife.bind(this);

        // Replaces the default URL with the "Link" extra; if the Intent lacks that extra, the
        // value becomes null.
        Web_Url = getIntent().getStringExtra("Link");

        // This must run after ButterKnife.bind so that the bound views exist when initView uses
        // them.
        initView();

        if (web_type != 100 && web_type != 3 && web_type != 101 && web_type != 102) {

        }

    }


    private void initView() {

        // 设置进度条
        pb.setMax(100);

        webBase.getSettings().setLoadWithOverviewMode(true);
        WebSettings webSettings = webBase.getSettings();

        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);

        // 缩放操作
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDomStorageEnabled(true);   //开启DOM存储

        //setDisplayZoomControls设置是否显示缩放按钮，默认true
        webSettings.setDisplayZoomControls(false);    //隐藏原生的缩放控件

        // 其他细节操作
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存

        //WebView加载web资源
        webBase.setWebViewClient(new WebViewClient() {
            //覆盖WebView默认的调用手机默认浏览器的方式
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps followed links inside this WebView
                // instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                //首次加载完成后清除历史记录
                super.onPageFinished(view, url);
                // This runs only once, because the flag is cleared on the first finished page. The
                // back stack then starts at that page, and later loads keep their history.
                if (clearHistory) {
                    clearHistory = false;
                    webBase.clearHistory();
                }

            }
        });

        String str_title = "";

        switch (web_type) {

            case 1:
                str_title = "用户使用协议";
                break;
            case 2:
                str_title = "关于我们";
                break;
            case 4:

                str_title = "常见问题";
                layTitleWeb.setVisibility(View.VISIBLE);
                tvTimeWeb.setVisibility(View.GONE);
                break;
            case 5:
                str_title = "企业用户说明";
                break;
            case 6:
                str_title = "开票规则";
                break;
            case 7:
                str_title = "开票帮助";
                break;

            case 100:


                str_title = "消息详情";
                layTitleWeb.setVisibility(View.VISIBLE);

                break;

            case 3:

                // Renders Web_Content as HTML. Relative links in it resolve against the base URL,
                // and the empty last argument is used as the history URL.
                webBase.loadDataWithBaseURL("https://api.shop.example/", Web_Content, "text/html", "utf-8", "");
                str_title = Web_Title;


                break;


            case 101:

                // 服务器传过来的 直接加载的
                webBase.loadUrl(Web_Url);
                str_title = "详情";

                break;
            case 102:

                // 合同协议链接
                webBase.loadUrl(Web_Url);

                str_title = "电子协议";
                break;


        }

        // Cases 1, 2 and 5 to 7 only set the text, and any type without a case passes an empty
        // title.
        init_title(str_title);

    }

    @Override
    protected void onDestroy() {
        // Child views are removed before destroy, and any exception is logged so that
        // super.onDestroy still runs.
        try {
            if (webBase != null) {
                webBase.removeAllViews();
                webBase.destroy();
            }

        } catch (Exception e) {
            LgU.e(e.toString());
        }
        super.onDestroy();
    }
}
