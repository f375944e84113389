package com.valvirix.mbank.ui.bmi;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int accounts1=0x7f040000;
        public static final int accounts2=0x7f040001;
        public static final int accounts3=0x7f040002;
        public static final int accounts4=0x7f040003;
        public static final int accounts5=0x7f040004;
        public static final int accounts6=0x7f040005;
        public static final int accounts7=0x7f040006;
        public static final int accounts8=0x7f040007;
        public static final int accserv1=0x7f040008;
        public static final int accserv10=0x7f040009;
        public static final int accserv11=0x7f04000a;
        public static final int accserv2=0x7f04000b;
        public static final int accserv3=0x7f04000c;
        public static final int accserv4=0x7f04000d;
        public static final int accserv5=0x7f04000e;
        public static final int accserv6=0x7f04000f;
        public static final int accserv7=0x7f040010;
        public static final int accserv8=0x7f040011;
        public static final int accserv9=0x7f040012;
        public static final int actionserv1=0x7f040013;
        public static final int actionserv2=0x7f040014;
        public static final int backspace=0x7f040015;
        public static final int backspace_pressed=0x7f040016;
        public static final int bmi=0x7f040017;
        public static final int caps=0x7f040018;
        public static final int caps_pressed=0x7f040019;
        public static final int cardserv1=0x7f04001a;
        public static final int cardserv2=0x7f04001b;
        public static final int cardserv3=0x7f04001c;
        public static final int cardserv4=0x7f04001d;
        public static final int cardserv5=0x7f04001e;
        public static final int cardserv6=0x7f04001f;
        public static final int chequeserv1=0x7f040020;
        public static final int chequeserv2=0x7f040021;
        public static final int chequeserv3=0x7f040022;
        public static final int close=0x7f040023;
        public static final int close_pressed=0x7f040024;
        public static final int color1=0x7f040025;
        public static final int color2=0x7f040026;
        public static final int color3=0x7f040027;
        public static final int disable=0x7f040028;
        public static final int en=0x7f040029;
        public static final int extserv1=0x7f04002a;
        public static final int extserv2=0x7f04002b;
        public static final int extserv3=0x7f04002c;
        public static final int extserv4=0x7f04002d;
        public static final int extserv5=0x7f04002e;
        public static final int f10=0x7f04002f;
        public static final int f20=0x7f040030;
        public static final int f30=0x7f040031;
        public static final int f40=0x7f040032;
        public static final int fa=0x7f040033;
        public static final int isc=0x7f040034;
        public static final int jadprops=0x7f040035;
        public static final int lang1=0x7f040036;
        public static final int lang2=0x7f040037;
        public static final int mail=0x7f040038;
        public static final int mail_new=0x7f040039;
        public static final int main1=0x7f04003a;
        public static final int main10=0x7f04003b;
        public static final int main2=0x7f04003c;
        public static final int main3=0x7f04003d;
        public static final int main4=0x7f04003e;
        public static final int main5=0x7f04003f;
        public static final int main6=0x7f040040;
        public static final int main7=0x7f040041;
        public static final int main8=0x7f040042;
        public static final int main9=0x7f040043;
        public static final int onewayservices1=0x7f040044;
        public static final int onewayservices2=0x7f040045;
        public static final int onewayservices3=0x7f040046;
        public static final int onewayservices4=0x7f040047;
        public static final int onewayservices5=0x7f040048;
        public static final int settings1=0x7f040049;
        public static final int settings10=0x7f04004a;
        public static final int settings11=0x7f04004b;
        public static final int settings12=0x7f04004c;
        public static final int settings13=0x7f04004d;
        public static final int settings14=0x7f04004e;
        public static final int settings2=0x7f04004f;
        public static final int settings3=0x7f040050;
        public static final int settings4=0x7f040051;
        public static final int settings5=0x7f040052;
        public static final int settings6=0x7f040053;
        public static final int settings7=0x7f040054;
        public static final int settings8=0x7f040055;
        public static final int settings9=0x7f040056;
        public static final int sms=0x7f040057;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
}
