/* Stand-in for the maker's cn.wandersnail.ble library: how a write is split and sent. Written from its callers. */
package cn.wandersnail.ble;

public final class WriteOptions {
    /** Bytes per package; 0 means MTU - 3. */
    final int packageSize;
    /** BluetoothGattCharacteristic.WRITE_TYPE_*; 0 or less keeps the characteristic's type. */
    final int writeType;

    private WriteOptions(Builder builder) {
        packageSize = builder.packageSize;
        writeType = builder.writeType;
    }

    public static final class Builder {
        private int packageSize;
        private int writeType;

        public Builder packageSize(int packageSize) {
            this.packageSize = packageSize;
            return this;
        }

        public Builder writeType(int writeType) {
            this.writeType = writeType;
            return this;
        }

        public WriteOptions build() {
            return new WriteOptions(this);
        }
    }
}
