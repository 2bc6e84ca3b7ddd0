/*
 * Fixed text provider whose payload is always FORM. FeedElement queues one after its header line,
 * and the command builder's addForm adds a standalone one.
 */
package app.printer.command;

import core.write.provider.impl.TextDataProvider;

public class FormElement extends TextDataProvider<FormElement> {

    public static FormElementBuilder builder() {
        return new FormElementBuilder();
    }

    @Override
    public String getPayload() {
        return "FORM";
    }

    public static class FormElementBuilder {

        public FormElement build() {
            return new FormElement();
        }

        @Override
        public String toString() {
            return "CForm.CFormBuilder()";
        }
    }
}
