/*
 * Shows one article passed in through the fragment arguments under the key "art". onCreate reads
 * it, onCreateView fills the title and description and wires the share button, and
 * onActivityCreated then loads the article picture into the image view kept from view creation.
 * The lifecycle runs them in that order, so imgView is already set when the image load runs.
 */
package com.renvanix.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvanix.AppApplication;
import com.renvanix.R;
import com.renvanix.bean.Article;
import com.renvanix.util.ShareUtil;
import com.renvanix.util.image.ImageFetcher;

public class DatilFragment extends AbsFragment {
    private Article article;
    private ImageView imgView;

    /**
     * Use this factory so the caller's bundle becomes the fragment arguments; onCreate expects it
     * to carry the article under "art".
     */
    public static DatilFragment getInstance(Bundle data) {
        DatilFragment fragment = new DatilFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        article = getArguments().getParcelable("art");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppApplication app = (AppApplication) getActivity().getApplication();
        ImageFetcher imgFetcher = app.getImageFetcher(getActivity());
        // imgView is assigned only when onCreateView had an article, so this check also covers a
        // view built without one; an empty picture URL skips the load.
        if (imgFetcher != null && article != null && !TextUtils.isEmpty(article.getPicUrls()) && imgView != null) {
            imgFetcher.loadImage(article.getPicUrls(), imgView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.datil_fragment_view, container, false);
        // With no article the inflated layout is returned unchanged: the texts keep their layout
        // defaults, no share listener is attached and imgView stays null.
        if (article != null) {
            TextView title = view.findViewById(R.id.detail_fragment_title);
            TextView des = view.findViewById(R.id.detail_fragment_description);
            title.setText(article.getName());
            des.setText(article.getDescription());
            imgView = view.findViewById(R.id.detail_imgs);
            ImageView shareBtn = view.findViewById(R.id.title_share);
            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtil.weiboShare(getActivity(), article);
                }
            });
        }
        return view;
    }
}
