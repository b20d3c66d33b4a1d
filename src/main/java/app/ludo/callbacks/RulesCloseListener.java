/*
 * Click handler that closes an open rule detail and returns to the rules list. It hides the detail
 * view, shows the list, puts the nine rule drawables back on their images and scrolls to the top.
 * All views are captured at construction, so an instance acts only on the views it was given.
 */
package app.ludo.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zendalin.ludopunch.R;

public final class RulesCloseListener implements View.OnClickListener {

  public final LinearLayout detailContainer;
  public final View detailView;
  public final LinearLayout listLayout;
  public final ImageView ruleImage1;
  public final ImageView ruleImage2;
  public final ImageView ruleImage3;
  public final ImageView ruleImage4;
  public final ImageView ruleImage5;
  public final ImageView ruleImage6;
  public final ImageView ruleImage7;
  public final ImageView ruleImage8;
  public final ImageView ruleImage9;
  public final ScrollView scrollView;

  /**
   * The images must be passed in order: ruleImage1 receives rule_1 and so on up to ruleImage9,
   * which receives rule_9. Swapping arguments swaps the pictures.
   */
  public RulesCloseListener(LinearLayout detailContainer, View detailView, LinearLayout listLayout, ImageView ruleImage1, ImageView ruleImage2, ImageView ruleImage3, ImageView ruleImage4, ImageView ruleImage5, ImageView ruleImage6, ImageView ruleImage7, ImageView ruleImage8, ImageView ruleImage9, ScrollView scrollView) {
    this.detailContainer = detailContainer;
    this.detailView = detailView;
    this.listLayout = listLayout;
    this.ruleImage1 = ruleImage1;
    this.ruleImage2 = ruleImage2;
    this.ruleImage3 = ruleImage3;
    this.ruleImage4 = ruleImage4;
    this.ruleImage5 = ruleImage5;
    this.ruleImage6 = ruleImage6;
    this.ruleImage7 = ruleImage7;
    this.ruleImage8 = ruleImage8;
    this.ruleImage9 = ruleImage9;
    this.scrollView = scrollView;
  }

  @Override
  public final void onClick(View view) {
    // The detail container is hidden and emptied, so the next open starts with no leftover views.
    this.detailContainer.setVisibility(View.GONE);
    this.detailContainer.removeAllViews();
    this.detailView.setVisibility(View.GONE);
    this.listLayout.setVisibility(View.VISIBLE);
    // The images are set again on every close, so any image replaced while a detail was open is
    // restored.
    this.ruleImage1.setImageResource(R.drawable.rule_1);
    this.ruleImage2.setImageResource(R.drawable.rule_2);
    this.ruleImage3.setImageResource(R.drawable.rule_3);
    this.ruleImage4.setImageResource(R.drawable.rule_4);
    this.ruleImage5.setImageResource(R.drawable.rule_5);
    this.ruleImage6.setImageResource(R.drawable.rule_6);
    this.ruleImage7.setImageResource(R.drawable.rule_7);
    this.ruleImage8.setImageResource(R.drawable.rule_8);
    this.ruleImage9.setImageResource(R.drawable.rule_9);
    // Scrolling to 0, 0 makes the list start again from its first rule.
    this.scrollView.scrollTo(0, 0);
  }
}
