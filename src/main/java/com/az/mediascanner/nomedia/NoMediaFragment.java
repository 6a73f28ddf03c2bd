/*
 * Binds the two .nomedia buttons to the presenter and opens the matching activity when the
 * presenter calls back through onConfirm or onCancel. The presenter has to be set through onValue
 * before a button is pressed, because both click handlers call it directly.
 */
package com.az.mediascanner.nomedia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.az.mediascanner.nomedia.add.AddNoMediaActivity;
import com.az.mediascanner.nomedia.remove.RemoveNoMediaActivity;
import com.foobar.azmediascanner.R;

/**
 * Home screen section with the two .nomedia buttons: add goes through presenter.onConfirm, remove
 * through presenter.onCancel, and the presenter hands each back to open its screen.
 */
public class NoMediaFragment extends Fragment implements NoMediaContract.View {

    /**
     * Supplied from outside through onValue; this fragment never creates it.
     */
    private NoMediaContract.Presenter presenter;

    public static NoMediaFragment newInstance() {
        return new NoMediaFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nomedia, container, false);
        view.findViewById(R.id.btn_open_add_nomedia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onConfirm();
            }
        });
        view.findViewById(R.id.btn_open_remove_nomedia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCancel();
            }
        });
        return view;
    }

    @Override
    public void onValue(NoMediaContract.Presenter value) {
        presenter = value;
    }

    @Override
    public void onConfirm() {
        // Both screens are started from the hosting activity's context, with no extras, so each
        // screen begins in its own default state.
        startActivity(new Intent(getActivity(), AddNoMediaActivity.class));
    }

    @Override
    public void onCancel() {
        startActivity(new Intent(getActivity(), RemoveNoMediaActivity.class));
    }
}
