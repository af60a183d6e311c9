package io.immutables.declaration.processor;

import io.immutables.stencil.Sources;

import java.util.List;

/** Base of the Spring MVC template, with the helpers it calls. */
public abstract class SpringMvcs implements DeclarationTemplates.Generator {
  /** The Spring MVC templates: each {@code supplier().get()} gives a fresh generator. */
  public static final DeclarationTemplates TEMPLATES = () -> SpringMvcs_generator::new;

  protected final Sources sources = new Sources();

  /** Each contract carries its own module, so the package name is not used. */
  @Override
  public void generate(String packageName, List<Declaration> declarations) {
    generate(declarations);
  }

  public abstract void generate(List<Declaration> declarations);

  /** "GET" gives "Get", to be joined to "Mapping". */
  protected String mapp(String method) {
    // An empty method throws StringIndexOutOfBoundsException, and the first letter keeps its case,
    // so "post" gives "post", not "Post".
    return method.charAt(0) + method.substring(1).toLowerCase();
  }

  protected String pathOf(Declaration.Operation operation) {
    // The path is used as declared, placeholders such as {id} included.
    return operation.path();
  }

  /** The comment's lines, each after one space; none for an empty comment. */
  protected List<String> doclines(String comment) {
    // String.lines splits on \n, \r or \r\n, and a trailing break adds no empty line.
    return comment.lines().map(line -> " " + line).toList();
  }
}
