package io.immutables.declaration.processor;

import java.util.List;
import java.util.Map;

/** A declaration handed to the templates; names and Java types are plain strings. */
public interface Declaration {
  /** Operations are kept in the order the caller's map gives them. */
  record Contract(String module, String name, Map<String, Operation> operations) implements Declaration {}

  /**
   * The map key an operation is stored under is separate from its name; callers here keep them
   * equal.
   */
  record Operation(
      String name,
      String method,
      String path,
      String comment,
      Returns returns,
      List<Parameter> parameters,
      List<Thrown> thrown) {}

  record Returns(String type) {}

  record Parameter(String name, String type, Mapping mapping) {}

  record Thrown(String type) {}

  /** How a parameter is bound to the request; {@code None} binds it to none of the others. */
  enum Mapping {
    /**
     * A None parameter is written without any binding annotation.
     */
    Path, Query, Body, None
  }
}
