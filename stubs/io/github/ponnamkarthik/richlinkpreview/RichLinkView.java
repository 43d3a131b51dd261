// Small replacement for the RichLinkPreview library (see ViewListener): loads the link's page with
// jsoup off the main thread and shows its title, description and image (og: tags first).
package io.github.ponnamkarthik.richlinkpreview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class RichLinkView extends LinearLayout {
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView descriptionView;
    private boolean defaultClick = true;
    private RichLinkListener clickListener;
    private MetaData meta = new MetaData();

    public RichLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        imageView = new ImageView(context);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(titleView);
        addView(descriptionView);
        setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClicked(v, meta);
            } else if (defaultClick) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(meta.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    public void setDefaultClickListener(boolean isDefault) {
        defaultClick = isDefault;
    }

    public void setClickListener(RichLinkListener listener) {
        clickListener = listener;
    }

    public void setLink(String url, ViewListener viewListener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Document doc = Jsoup.connect(url).timeout(30000).get();
                MetaData data = new MetaData();
                data.url = url;
                data.title = firstOf(doc, "meta[property=og:title]", doc.title());
                data.description = firstOf(doc, "meta[property=og:description]", firstOf(doc, "meta[name=description]", ""));
                data.imageurl = firstOf(doc, "meta[property=og:image]", "");
                main.post(() -> {
                    meta = data;
                    titleView.setText(data.title);
                    descriptionView.setText(data.description);
                    if (!data.imageurl.isEmpty()) {
                        Glide.with(getContext()).load(data.imageurl).into(imageView);
                    }
                    viewListener.onSuccess(true);
                });
            } catch (Exception e) {
                main.post(() -> viewListener.onError(e));
            }
        }).start();
    }

    private static String firstOf(Document doc, String query, String fallback) {
        Element element = doc.selectFirst(query);
        return element == null ? fallback : element.attr("content");
    }
}
