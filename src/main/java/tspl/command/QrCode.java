/*
 * Builds the QRCODE command from a position, error-correction level, cell width, rotation,
 * optional version and content. toItem writes these along with fixed mode strings and passes the
 * content through TextEscaper. QrCodeBuilder uses $set flags for level and rotation, filling unset
 * ones through resolveCorrectLevel and resolveRotation, which return L and ROTATION_0.
 */
package tspl.command;

import core.text.TextEscaper;
import core.write.output.argument.Argument;
import core.write.output.argument.CommandArgs;
import core.write.output.argument.ValueFormatter;
import core.write.output.command.DataItem;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import app.printer.sdk.label.constant.QrLevel;
import tspl.args.Rotation;

@Getter
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class QrCode extends Command<QrCode> {

    private int posX;

    private int posY;

    /**
     * @see #defaultCorrectLevel()
     * */
    private QrLevel correctLevel;

    /**
     * @see #defaultRotation()
     */
    private Rotation rotation;

    private int cellWidth;

    private String content;

    private String version;

    /**
     * Level L; its code becomes the third argument when no level is set on the builder.
     */
    public static QrLevel defaultCorrectLevel() {
        return QrLevel.L;
    }

    public static Rotation defaultRotation() {
        return Rotation.ROTATION_0;
    }

    /**
     * QrCodeBuilder.build calls this and resolveRotation for unset values; each simply returns the
     * matching default* result.
     */
    public static QrLevel resolveCorrectLevel() {
        return defaultCorrectLevel();
    }

    public static Rotation resolveRotation() {
        return defaultRotation();
    }

    @Override
    public DataItem toItem() {
        // Order on the wire: x, y, level code, cell width, the fixed string A, rotation code, the
        // fixed strings M2 and S7, the optional version, then the content. For example, a builder
        // with posX 10, posY 10, cellWidth 4 and no level or rotation sends 10, 10, L's code, 4,
        // A, 0 (the rotation code if ROTATION_0 maps to 0), M2, S7, then the content.
        return CommandArgs.of(keyword())
                .addInt(posX)
                .addInt(posY)
                .addString(correctLevel.getCode())
                .addInt(cellWidth)
                .addString("A")
                .addInt(rotation.getValue())
                .addString("M2")
                .addString("S7")
                // version argument is only written when a version is set
                .addArgument(Argument.of("V" + version, version != null && !version.isEmpty()))
                .addArgument(Argument.of(content, new ValueFormatter<String>() {
                    // The content is not written raw: this formatter applies TextEscaper.escape to
                    // it.
                    @Override
                    public String format(String value) {
                        return TextEscaper.escape(value);
                    }
                }).build())
                .build();
    }

    @Override
    public String toString() {
        return "TQRCode(x=" + getPosX() + ", y=" + getPosY() + ", correctLevel=" + getCorrectLevel() + ", rotation=" + getRotation() + ", cellWidth=" + getCellWidth()
                + ", content=" + getContent() + ", version=" + getVersion() + ")";
    }

    public String keyword() {
        return "QRCODE";
    }

    public static QrCodeBuilder builder() {
        return new QrCodeBuilder();
    }

    /**
     * posX, posY and cellWidth default to 0, and content and version start as null. Only level and
     * rotation track whether they were set.
     */
    public static class QrCodeBuilder{
        private int posX;
        private int posY;
        private boolean correctLevel$set;
        private QrLevel correctLevel$value;
        private boolean rotation$set;
        private Rotation rotation$value;
        private int cellWidth;
        private String content;
        private String version;

        public QrCodeBuilder() {
        }

        /**
         * Because only the $set flags are checked, passing null to correctLevel or rotation keeps
         * the null, and toItem then throws when it calls getCode or getValue.
         */
        public QrCode build() {
            QrLevel correctLevel$value = this.correctLevel$value;
            if (!this.correctLevel$set) {
                correctLevel$value = QrCode.resolveCorrectLevel();
            }
            Rotation rotation$value = this.rotation$value;
            if (!this.rotation$set) {
                rotation$value = QrCode.resolveRotation();
            }
            return new QrCode( posX, posY, correctLevel$value, rotation$value, cellWidth, content, version);
        }

        public QrCodeBuilder cellWidth(int cellWidth) {
            this.cellWidth = cellWidth;
            return this;
        }

        public QrCodeBuilder content(String content) {
            this.content = content;
            return this;
        }

        public QrCodeBuilder correctLevel(QrLevel correctLevel) {
            this.correctLevel$value = correctLevel;
            this.correctLevel$set = true;
            return this;
        }

        public QrCodeBuilder rotation(Rotation rotation) {
            this.rotation$value = rotation;
            this.rotation$set = true;
            return this;
        }

        public QrCodeBuilder posX(int posX) {
            this.posX = posX;
            return this;
        }

        public QrCodeBuilder posY(int posY) {
            this.posY = posY;
            return this;
        }

        public java.lang.String toString() {
            return "TQRCode.TQRCodeBuilder(x=" + this.posX + ", y=" + this.posY + ", correctLevel$value=" + this.correctLevel$value + ", rotation$value=" + this.rotation$value + ", cellWidth=" + this.cellWidth + ", content=" + this.content + ", version=" + this.version + ")";
        }
    }
}
