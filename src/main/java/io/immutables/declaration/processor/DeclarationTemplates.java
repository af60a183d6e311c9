/*
 * Supplies generators whose one method takes a package name and a list of declarations.
 */
package io.immutables.declaration.processor;

import java.util.List;
import java.util.function.Supplier;

public interface DeclarationTemplates {
  interface Generator {
    void generate(String packageName, List<Declaration> declarations);
  }

  Supplier<? extends Generator> supplier();
}
