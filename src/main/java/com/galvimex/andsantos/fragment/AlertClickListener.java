package com.galvimex.andsantos.fragment;

import android.view.View;

import com.galvimex.andsantos.dialog.AlertsDialogFragment;

/**
 * Shows the alert dialog, whose result goes back to the fragment with the given id.
 */
final class AlertClickListener implements View.OnClickListener {

	final PrevNextItemFragment fragment;
	final int fragmentId;

	AlertClickListener(PrevNextItemFragment fragment, int fragmentId) {
		this.fragment = fragment;
		this.fragmentId = fragmentId;
	}

	@Override
	public final void onClick(View view) {
		// Does nothing until mAlert is set.
		if (this.fragment.mAlert != null) {
			// Tagged with the class's simple name so the dialog can be found by that tag.
			AlertsDialogFragment.newInstance(this.fragment.mAlert, this.fragmentId).show(
					this.fragment.getFragmentManager(), AlertsDialogFragment.class.getSimpleName());
		}
	}
}
