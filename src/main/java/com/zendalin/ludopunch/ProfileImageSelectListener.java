package com.zendalin.ludopunch;

import android.view.View;

import app.ludo.resources.GameResources;

import com.zendalin.ludopunch.views.ProfileImageSelectionView;
import com.zendalin.ludopunch.views.ProfileImageView;

/**
 * Click listener for a profile image choice.
 * Marks only the clicked image as selected, sets the chosen image on the profile view, clears its uri and reloads it.
 */
public final class ProfileImageSelectListener implements View.OnClickListener {
    public final ProfileImageSelectionView[] selectionViews;//all selectable profile image views
    public final ProfileImageSelectionView selectedView;//the view this listener belongs to
    public final ProfileImageView profileImageView;
    public final int imageIndex;
    public ProfileImageSelectListener(ProfileImageSelectionView[] profileImageSelectionViews, ProfileImageSelectionView profileImageSelectionView, ProfileImageView profileImageView, int i){
        selectionViews=profileImageSelectionViews;
        selectedView=profileImageSelectionView;
        this.profileImageView=profileImageView;
        imageIndex=i;

    }

    @Override
    public final void onClick(View view) {
        // Every view is cleared first, so after the click only selectedView is marked selected.
        for(int i = 0; i< selectionViews.length; ++i)
            selectionViews[i].setImageSelected(false);

        selectedView.setImageSelected(true);
        // imageIndex must be a valid index into GameResources.profileImages, otherwise this throws
        // ArrayIndexOutOfBoundsException.
        profileImageView.profileId=GameResources.profileImages[imageIndex];
        // Both fields are set before loadProfileImage runs, so the reload sees the new choice.
        profileImageView.profileUri=null;
        profileImageView.loadProfileImage();
    }
}
