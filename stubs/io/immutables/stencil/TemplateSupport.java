package io.immutables.stencil;

import java.util.Collection;
import java.util.function.Supplier;

/**
 * Stand-in for the template runtime that generators are generated against, with only the members
 * they call. Text is written line by line; a line holding only whitespace and at least one
 * directive is dropped whole.
 */
public final class TemplateSupport {
  private StringBuilder text = new StringBuilder();
  private StringBuilder line = new StringBuilder();
  private String indent = "";
  private int from;
  private boolean directive;

  public static <T> Iterable<T> $for(Iterable<T> items) {
    return items;
  }

  public static boolean $if(int index) {
    return index != 0;
  }

  public static boolean $if(Collection<?> items) {
    return !items.isEmpty();
  }

  public void $(String s) {
    if (line.length() == 0) line.append(indent);
    line.append(s);
  }

  public void $(Supplier<?> value) {
    $(String.valueOf(value.get()));
  }

  /** Runs a nested template on the current line; its further lines get this line's indent. */
  public void $(Runnable template) {
    String outerIndent = indent;
    int outerFrom = from;
    if (line.length() > 0) {
      indent = line.substring(0, line.length() - line.toString().stripLeading().length());
    }
    from = line.length();
    template.run();
    indent = outerIndent;
    from = Math.min(from, outerFrom);
  }

  public void dl() {
    directive = true;
  }

  public void ln() {
    if (directive && line.substring(from).isBlank()) {
      line.setLength(from);
    } else {
      text.append(line).append('\n');
      line.setLength(0);
      from = 0;
    }
    directive = false;
  }

  /** Renders the block into a text of its own, from column 0, and returns it. */
  public String bl(Runnable block) {
    StringBuilder outerText = text, outerLine = line;
    String outerIndent = indent;
    int outerFrom = from;
    boolean outerDirective = directive;
    text = new StringBuilder();
    line = new StringBuilder();
    indent = "";
    from = 0;
    directive = true;
    block.run();
    String result = line.toString().isBlank() ? text.toString() : text.append(line).toString();
    text = outerText;
    line = outerLine;
    indent = outerIndent;
    from = outerFrom;
    directive = outerDirective;
    return result;
  }
}
