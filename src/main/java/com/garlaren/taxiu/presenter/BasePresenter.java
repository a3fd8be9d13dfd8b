/*
 * Base presenter that holds its view, model and context; attachView sets the view and context.
 */
package com.garlaren.taxiu.presenter;

import android.content.Context;

public abstract class BasePresenter<V, M> {
    protected V mView;
    protected M mModel;
    protected Context mContext;

    public BasePresenter() {
        // Runs inside the constructor, before the subclass's fields are initialised, so initModel
        // must not rely on them.
        initModel();
    }

    /**
     * The view gets the presenter's results; the context is used for loading dialogs.
     */
    public void attachView(Context context, V view) {
        mContext = context;
        mView = view;
    }

    protected abstract void initModel();
}
