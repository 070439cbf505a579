/*
 * A DialogFragment built from dialog_vip with an open button and a cancel button. Open starts
 * VipActivity from the host activity, and either button then dismisses the dialog. Callers show it
 * through a FragmentManager, as ChannelFragment does under the tag VipDialog.
 */
package com.dralador.wtp.view.custom;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralador.wtp.R;
import com.dralador.wtp.view.activity.VipActivity;

/**
 * Shown when paid content is asked for without a membership: opens VipActivity or closes.
 */
public class VipDialog extends DialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, and a theme of 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_vip, container, false);
        view.findViewById(R.id.btn_vip_open).setOnClickListener(this);
        view.findViewById(R.id.btn_vip_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_vip_open) {
            // The activity starts before dismiss, while getActivity still returns the host for the
            // Intent.
            startActivity(new Intent(getActivity(), VipActivity.class));
        }
        dismiss();
    }
}
