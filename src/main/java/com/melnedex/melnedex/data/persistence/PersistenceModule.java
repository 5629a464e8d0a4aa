/*
 * An empty Dagger module that declares no provides methods, so it adds no bindings.
 */
package com.melnedex.melnedex.data.persistence;

@dagger.Module
public class PersistenceModule {}
