/*
 * Value object implementing the InitializerKey annotation interface, pairing an integer priority
 * with the Initializer class it keys. equals, hashCode and toString follow the
 * java.lang.annotation.Annotation contract. As a result, an instance compares equal to any
 * InitializerKey with the same two members, including one read from a real annotation.
 */
package com.inqbarna.rac.core.di;

import com.inqbarna.rac.core.init.Initializer;

final class AutoAnnotation_InitializerKeyCreator_createInitializerKey implements InitializerKey {
  private final int initializerPriority;

  private final Class<? extends Initializer> implementingClass;

  AutoAnnotation_InitializerKeyCreator_createInitializerKey(int initializerPriority,
      Class<? extends Initializer> implementingClass) {
    this.initializerPriority = initializerPriority;
    // Rejects a null class up front, because equals and hashCode dereference it without a check;
    // the priority is a primitive and needs none.
    if (implementingClass == null) {
      throw new NullPointerException("Null implementingClass");
    }
    this.implementingClass = implementingClass;
  }

  @Override
  public Class<? extends InitializerKey> annotationType() {
    return InitializerKey.class;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the interface accessors rather than fields, so keys built elsewhere still
    // match.
    if (o instanceof InitializerKey) {
      InitializerKey that = (InitializerKey) o;
      return (this.initializerPriority == that.initializerPriority())
           && (this.implementingClass.equals(that.implementingClass()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each member value is XORed with a fixed constant and the two results are summed, so equal
    // keys always hash equally as equals requires; keep this in step with equals if members
    // change.
    return (0x3aecd05a ^ initializerPriority) + (implementingClass.hashCode() ^ 0xa9b633a7);
  }

  @Override
  public String toString() {
    return "@com.inqbarna.rac.core.di.InitializerKey(initializerPriority=" + initializerPriority
         + ", implementingClass=" + implementingClass
         + ")";
  }

  @Override
  public int initializerPriority() {
    return initializerPriority;
  }

  @Override
  public Class<? extends Initializer> implementingClass() {
    return implementingClass;
  }
}
