package com.evravio.ticket.pdt.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import unnamed.Metadata;

@Metadata(d1 = "\0\u0090\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0011\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u0007\n\u0002\b\b\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0007\b&\u0018\u00002\u00020\u0001:\u0001dB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u00107\u001a\u00020,H$J\b\u00108\u001a\u00020,H$J\b\u00109\u001a\u00020\u0018H$J\b\u0010:\u001a\u00020;H\u0016J\b\u0010<\u001a\u00020;H$J;\u0010=\u001a\u0004\u0018\u00010&2\u0006\u0010>\u001a\u00020\u00122\u0006\u0010?\u001a\u00020\u00072\u001a\u0010@\u001a\u000e\u0012\n\b\u0001\u0012\u0006\u0012\u0002\b\u00030A0\u0006\"\u0006\u0012\u0002\b\u00030AH\u0016\u00a2\u0006\u0002\u0010BJ\b\u0010C\u001a\u00020,H$J\b\u0010D\u001a\u00020,H$J\b\u0010E\u001a\u00020,H$J\b\u0010F\u001a\u00020,H$J\b\u0010G\u001a\u00020\u0018H$J\b\u0010H\u001a\u00020;H\u0016J\b\u0010I\u001a\u00020\u0018H&J(\u0010J\u001a\u0004\u0018\u00010 2\u0006\u0010K\u001a\u00020L2\n\b\u0001\u0010M\u001a\u0004\u0018\u00010N2\b\u0010O\u001a\u0004\u0018\u00010PH\u0017J\u0010\u0010Q\u001a\u00020;2\u0006\u0010R\u001a\u00020PH\u0016J\b\u0010S\u001a\u00020;H\u0016J\u001c\u0010T\u001a\u00020;2\u0006\u0010U\u001a\u00020 2\n\b\u0001\u0010O\u001a\u0004\u0018\u00010PH\u0016J\u001c\u0010V\u001a\u00020W2\n\u0010X\u001a\u0006\u0012\u0002\b\u00030A2\u0006\u0010Y\u001a\u00020\u0007H\u0016J\u0010\u0010Z\u001a\u00020;2\b\u0010[\u001a\u0004\u0018\u00010\u001aJ\b\u00105\u001a\u000202H$J\u000e\u0010\\\u001a\u00020;2\u0006\u0010]\u001a\u00020^J\u0018\u0010_\u001a\u00020;2\u0006\u0010]\u001a\u00020^2\b\u0010`\u001a\u0004\u0018\u00010\u0007J\u000e\u0010a\u001a\u00020;2\u0006\u0010b\u001a\u00020^J\u001e\u0010c\u001a\u00020;2\b\u0010U\u001a\u0004\u0018\u00010 2\n\b\u0001\u0010O\u001a\u0004\u0018\u00010PH$R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0019\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006\u00a2\u0006\n\n\u0002\u0010\n\u001a\u0004\b\b\u0010\tR\u001c\u0010\u000b\u001a\u0004\u0018\u00010\fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u001c\u0010\u0011\u001a\u0004\u0018\u00010\u0012X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016R\u000e\u0010\u0017\u001a\u00020\u0018X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u0010\u0019\u001a\u0004\u0018\u00010\u001aX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001b\u0010\u001c\"\u0004\b\u001d\u0010\u001eR\u001a\u0010\u001f\u001a\u00020 X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b!\u0010\"\"\u0004\b#\u0010$R\u001c\u0010%\u001a\u0004\u0018\u00010&X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b'\u0010(\"\u0004\b)\u0010*R\u001a\u0010+\u001a\u00020,X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b-\u0010.\"\u0004\b/\u00100R\u001a\u00101\u001a\u000202X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b3\u00104\"\u0004\b5\u00106\u00a8\u0006e", d2 = {"Lcom/evravio/ticket/pdt/dialog/BaseDialogFragment;",
        "Landroidx/fragment/app/DialogFragment;", "()V", "DIALOG_LOCK", "", "activityClassName", "", "",
        "getActivityClassName", "()[Ljava/lang/String;", "[Ljava/lang/String;", "dm", "Landroid/util/DisplayMetrics;",
        "getDm", "()Landroid/util/DisplayMetrics;", "setDm", "(Landroid/util/DisplayMetrics;)V", "fragmentMgr",
        "Ljava/lang/Object;", "getFragmentMgr", "()Ljava/lang/Object;", "setFragmentMgr", "(Ljava/lang/Object;)V",
        "isShown", "", "mDialogListener", "Lcom/evravio/ticket/pdt/dialog/BaseDialogFragment$DialogListener;",
        "getMDialogListener", "()Lcom/evravio/ticket/pdt/dialog/BaseDialogFragment$DialogListener;", "setMDialogListener",
        "(Lcom/evravio/ticket/pdt/dialog/BaseDialogFragment$DialogListener;)V", "mRootView", "Landroid/view/View;",
        "getMRootView", "()Landroid/view/View;", "setMRootView", "(Landroid/view/View;)V", "noteStateNotSavedMethod",
        "Ljava/lang/reflect/Method;", "getNoteStateNotSavedMethod", "()Ljava/lang/reflect/Method;",
        "setNoteStateNotSavedMethod", "(Ljava/lang/reflect/Method;)V", "width", "", "getWidth", "()I", "setWidth",
        "(I)V", "widthScale", "", "getWidthScale", "()F", "setWidthScale", "(F)V", "animIn", "animOut",
        "dimAmountIsZero", "dismiss", "", "dismissDialog", "getDeclaredMethod", "object", "methodName",
        "parameterTypes", "Ljava/lang/Class;",
        "(Ljava/lang/Object;Ljava/lang/String;[Ljava/lang/Class;)Ljava/lang/reflect/Method;", "getGravity",
        "getLayoutId", "getX", "getY", "hasTitle", "invokeFragmentManagerNoteStateNotSaved", "isCancelable",
        "onCreateView", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;",
        "savedInstanceState", "Landroid/os/Bundle;", "onSaveInstanceState", "outState", "onStart", "onViewCreated",
        "view", "prepareField", "Ljava/lang/reflect/Field;", "c", "fieldName", "setOnDialogListener", "listener",
        "show", "manager", "Landroidx/fragment/app/FragmentManager;", "showAllowingStateLoss", "tag", "showDialog",
        "fragmentManager", "viewCreated", "DialogListener", "app_xiaomisdeRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public abstract class BaseDialogFragment extends DialogFragment {
    public float widthScale = 1.0F;
    public boolean isShown;
    public int width;
    @NotNull()
    public final java.lang.Object DIALOG_LOCK = new java.lang.Object();
    @org.jetbrains.annotations.Nullable()
    public java.lang.Object fragmentMgr;
    @org.jetbrains.annotations.Nullable()
    public java.lang.reflect.Method noteStateNotSavedMethod;
    @NotNull()
    public final java.lang.String[] activityClassName = {"Activity", "FragmentActivity"};
    @org.jetbrains.annotations.Nullable()
    public android.util.DisplayMetrics dm;
    @org.jetbrains.annotations.Nullable()
    public com.evravio.ticket.pdt.dialog.BaseDialogFragment.DialogListener mDialogListener;
    public android.view.View mRootView;
    @NotNull()
    public java.util.Map<java.lang.Integer, android.view.View> childViews = new LinkedHashMap<>();
    
    @java.lang.Override()
    public abstract boolean isCancelable();
    
    public abstract int getLayoutId();
    
    public abstract boolean hasTitle();
    
    public abstract void dismissDialog();
    
    public abstract int getGravity();
    
    public abstract float computeWidthScale();
    
    public abstract int getAnimIn();
    
    public abstract int getAnimOut();
    
    public abstract void viewCreated(@org.jetbrains.annotations.Nullable()
    android.view.View view, @Nullable() @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState);
    
    public abstract boolean dimAmountIsZero();
    
    @java.lang.Override()
    public void dismiss() {
        synchronized (DIALOG_LOCK) {
            boolean shown = true;
            try {
                super.dismissAllowingStateLoss();
                shown = false;
            } catch (Exception e) {}
            isShown = shown;
        }
    }
    
    public abstract int getX();
    
    public abstract int getY();
    
    @NotNull()
    public final java.lang.String[] getActivityClassName() {
        return activityClassName;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final android.util.DisplayMetrics getDm() {
        return dm;
    }
    
    public final void setDm(@org.jetbrains.annotations.Nullable()
    android.util.DisplayMetrics dm) {
        this.dm = dm;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final com.evravio.ticket.pdt.dialog.BaseDialogFragment.DialogListener getMDialogListener() {
        return mDialogListener;
    }
    
    public final void setMDialogListener(@org.jetbrains.annotations.Nullable()
    com.evravio.ticket.pdt.dialog.BaseDialogFragment.DialogListener listener) {
        this.mDialogListener = listener;
    }
    
    public final int getWidth() {
        return width;
    }
    
    public final void setWidth(int width) {
        this.width = width;
    }
    
    public final float getWidthScale() {
        return widthScale;
    }
    
    public final void setWidthScale(float widthScale) {
        this.widthScale = widthScale;
    }
    
    @java.lang.Override()
    @Nullable()
    @org.jetbrains.annotations.Nullable()
    public android.view.View onCreateView(@NotNull()
    android.view.LayoutInflater inflater, @Nullable() @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        if (!hasTitle() && getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dm = getActivity().getResources().getDisplayMetrics();
        if (getLayoutId() == 0) {
            throw new RuntimeException("\u9700\u8981\u8bbe\u7f6e\u5e03\u5c40\u6587\u4ef6");
        }
        return inflater.inflate(getLayoutId(), container, false);
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
        isShown = false;
    }
    
    public void clearViewCache() {
        childViews.clear();
    }
    
    @java.lang.Override()
    public void onSaveInstanceState(@NotNull()
    android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        invokeFragmentManagerNoteStateNotSaved();
    }
    
    @java.lang.Override()
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
                int newWidth;
                // A scale of 0 means wrap content, otherwise a share of the screen width
                if ((widthScale = computeWidthScale()) == 0.0F) {
                    newWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    newWidth = (int) (dm.widthPixels * widthScale);
                }
                width = newWidth;
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = width;
                window.setAttributes(attributes);
            }
        }
    }
    
    @java.lang.Override()
    public void onViewCreated(@NotNull()
    android.view.View view, @Nullable() @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated(view, savedInstanceState);
        setMRootView(view);
        if (getAnimIn() != 0) {
            getMRootView().startAnimation(AnimationUtils.loadAnimation(getActivity(), getAnimIn()));
        }
    }
    
    public final void setOnDialogListener(@org.jetbrains.annotations.Nullable()
    com.evravio.ticket.pdt.dialog.BaseDialogFragment.DialogListener listener) {
        this.mDialogListener = listener;
    }
    
    @NotNull()
    public final android.view.View getMRootView() {
        return mRootView;
    }
    
    public final void setMRootView(@NotNull()
    android.view.View rootView) {
        this.mRootView = rootView;
    }
    
    public final void showAllowingStateLoss(@NotNull()
    androidx.fragment.app.FragmentManager manager, @org.jetbrains.annotations.Nullable()
    java.lang.String tag) {
        // Set DialogFragment's private state flags the way show() would
        try {
            Field declaredField = DialogFragment.class.getDeclaredField("mDismissed");
            declaredField.setAccessible(true);
            declaredField.set(this, Boolean.FALSE);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field declaredField = DialogFragment.class.getDeclaredField("mShownByMe");
            declaredField.setAccessible(true);
            declaredField.set(this, Boolean.TRUE);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            transaction.add(this, tag);
        }
        transaction.commitAllowingStateLoss();
    }
    
    public final void show(@NotNull()
    androidx.fragment.app.FragmentManager manager) {
        setCancelable(isCancelable());
        synchronized (DIALOG_LOCK) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            if (!isShown) {
                try {
                    if (isAdded()) {
                        dismiss();
                    }
                    if (!isAdded()) {
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.add(this, "BaseDialogFragment");
                        transaction.commitAllowingStateLoss();
                        isShown = true;
                    }
                } catch (Exception e) {
                    isShown = false;
                }
            }
        }
    }
    
    public final void showDialog(@NotNull()
    androidx.fragment.app.FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(getTag());
        if (fragment != null) {
            transaction.remove(fragment);
        }
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        show(fragmentManager);
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.reflect.Method getNoteStateNotSavedMethod() {
        return noteStateNotSavedMethod;
    }
    
    public final void setNoteStateNotSavedMethod(@org.jetbrains.annotations.Nullable()
    java.lang.reflect.Method noteStateNotSavedMethod) {
        this.noteStateNotSavedMethod = noteStateNotSavedMethod;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Object getFragmentMgr() {
        return fragmentMgr;
    }
    
    public final void setFragmentMgr(@org.jetbrains.annotations.Nullable()
    java.lang.Object fragmentMgr) {
        this.fragmentMgr = fragmentMgr;
    }
    
    public void invokeFragmentManagerNoteStateNotSaved() {
        try {
            if (noteStateNotSavedMethod != null && fragmentMgr != null) {
                noteStateNotSavedMethod.invoke(fragmentMgr);
                return;
            }
            // Walk up to the activity base class that holds the fragment controller
            Class<?> c = getActivity().getClass();
            do {
                c = c.getSuperclass();
            } while (!activityClassName[0].equals(c.getSimpleName())
                    && !activityClassName[1].equals(c.getSimpleName()));
            Field field = prepareField(c, "mFragments");
            if (field != null) {
                Object controller = field.get(getActivity());
                fragmentMgr = controller;
                Method method;
                if (controller == null) {
                    method = null;
                } else {
                    method = getDeclaredMethod(controller, "noteStateNotSaved");
                }
                noteStateNotSavedMethod = method;
                if (method != null) {
                    method.invoke(fragmentMgr);
                }
            }
        } catch (Exception e) {}
    }
    
    @org.jetbrains.annotations.Nullable()
    public java.lang.reflect.Method getDeclaredMethod(@NotNull()
    java.lang.Object object, @NotNull()
    java.lang.String methodName, @NotNull()
    java.lang.Class<?>... parameterTypes) {
        Class<?> c = object.getClass();
        while (c != Object.class) {
            try {
                return c.getDeclaredMethod(methodName, parameterTypes);
            } catch (Exception e) {
                c = c.getSuperclass();
            }
        }
        return null;
    }
    
    @NotNull()
    public java.lang.reflect.Field prepareField(@NotNull()
    java.lang.Class<?> c, @NotNull()
    java.lang.String fieldName) throws java.lang.NoSuchFieldException {
        Field declaredField;
        try {
            declaredField = c.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
        } finally {
            c.getSuperclass();
        }
        return declaredField;
    }
    
    public BaseDialogFragment() {
        super();
    }
    
    @org.jetbrains.annotations.Nullable()
    public android.view.View findCachedView(int id) {
        Map<Integer, View> childViews = this.childViews;
        View view = childViews.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    childViews.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }
    
    public interface DialogListener {
        
        void onTagsChosen(@NotNull()
        java.lang.String... tags);
        
        void onConfirm();
        
        void onCancel();
        
        void onDismiss();
    }
}
