package com.fenvirex.dompet;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Arrays;
import java.util.List;

import databinding.OfflineTransferBinding;
import databinding.PostponeBinding;

/** The app module's mapper: the bindings of its data-binding layouts (root tag "layout/NAME_0"). */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    if (layoutId == R.layout.loan_postpone && "layout/loan_postpone_0".equals(tag)) {
      return new PostponeBinding(component, view);
    }
    if (layoutId == R.layout.dialog_offline_transfer_new && "layout/dialog_offline_transfer_new_0".equals(tag)) {
      return new OfflineTransferBinding(component, view);
    }
    return null;
  }

  /** The feature modules' mappers, which the app's mapper asks as well. */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    return Arrays.asList(new com.fenvirex.dompet.login.DataBinderMapperImpl(),
        new com.fenvirex.dompet.mine.DataBinderMapperImpl());
  }
}
