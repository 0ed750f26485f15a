package com.galvimex.andsantos.fragment;

import android.view.View;

import com.galvimex.andsantos.dialog.AlertsDialogFragment;

/**
 * Shows the alert dialog for the given position.
 */
final class AlertClickListener implements View.OnClickListener {

	final PrevNextItemFragment fragment;
	final int position;

	AlertClickListener(PrevNextItemFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// Does nothing until mAlert is set.
		if (this.fragment.mAlert != null) {
			// Tagged with the class's simple name so the dialog can be found by that tag.
			AlertsDialogFragment.newInstance(this.fragment.mAlert, this.position).show(
					this.fragment.getFragmentManager(), AlertsDialogFragment.class.getSimpleName());
		}
	}
}
