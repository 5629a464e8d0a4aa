/*
 * Fills the data controller and list adapter fields of a ListUserFragment from two Dagger
 * providers. injectMembers sets both fields at once, while each static helper sets a single field.
 */
package com.melnedex.melnedex.ui;

import com.melnedex.melnedex.data.DataController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListUserFragment_MembersInjector implements MembersInjector<ListUserFragment> {
  private final Provider<DataController> dataControllerProvider;

  private final Provider<ListUserAdapter> listUserAdapterProvider;

  public ListUserFragment_MembersInjector(
      Provider<DataController> dataControllerProvider,
      Provider<ListUserAdapter> listUserAdapterProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails later, at the
    // first injection.
    assert dataControllerProvider != null;
    this.dataControllerProvider = dataControllerProvider;
    assert listUserAdapterProvider != null;
    this.listUserAdapterProvider = listUserAdapterProvider;
  }

  @Override
  public void injectMembers(ListUserFragment instance) {
    // A null target is rejected with an explicit message rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so the fragment gets whatever instance their scope
    // yields.
    instance.dataController = dataControllerProvider.get();
    instance.listUserAdapter = listUserAdapterProvider.get();
  }

  public static MembersInjector<ListUserFragment> create(
      Provider<DataController> dataControllerProvider,
      Provider<ListUserAdapter> listUserAdapterProvider) {
    return new ListUserFragment_MembersInjector(
        dataControllerProvider, listUserAdapterProvider);
  }

  public static void injectDataController(ListUserFragment instance, Provider<DataController> dataControllerProvider) {
    instance.dataController = dataControllerProvider.get();
  }

  public static void injectListUserAdapter(ListUserFragment instance, Provider<ListUserAdapter> listUserAdapterProvider) {
    instance.listUserAdapter = listUserAdapterProvider.get();
  }
}
