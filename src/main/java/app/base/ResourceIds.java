package app.base;

/**
 * Holds integer identifiers as static fields. Each field name is "resId" followed by the
 * eight-digit hexadecimal form of the value it holds. For example, resId7F0A006D holds 2131361901,
 * and 0x7F0A006D is 2131361901. A maintainer adding or editing an entry should keep the name and
 * the value in step, so that a value can be found by searching for its hex spelling. Every value
 * shown shares the high part 0x7F0A0000, which is 2131361792. Only the low 16 bits differ between
 * entries, and they run from 0x0031 to 0x054D. The class is abstract and has no instance members,
 * so it is never instantiated. Callers only read its static fields.
 */
public abstract class ResourceIds {
	
	/**
	 * The fields are static but not final, so the compiler does not inline them as constants. Code
	 * that reads them always sees the current value, and they cannot be used as case labels in a
	 * switch statement. Any code may reassign them at run time, and every reader then sees the new
	 * value. Within this class no two fields hold the same value, so a lookup by value resolves to
	 * at most one name.
	 */
	public static int resId7F0A006D = 2131361901;
	public static int resId7F0A00CD = 2131361997;
	public static int resId7F0A0129 = 2131362089;
	public static int resId7F0A0194 = 2131362196;
	public static int resId7F0A0250 = 2131362384;
	public static int resId7F0A0301 = 2131362561;
	public static int resId7F0A038B = 2131362699;
	public static int resId7F0A040A = 2131362826;
	public static int resId7F0A0483 = 2131362947;
	public static int resId7F0A04DB = 2131363035;
	
	public static int resId7F0A0070 = 2131361904;
	public static int resId7F0A00CE = 2131361998;
	public static int resId7F0A012B = 2131362091;
	public static int resId7F0A0195 = 2131362197;
	public static int resId7F0A0252 = 2131362386;
	public static int resId7F0A0309 = 2131362569;
	public static int resId7F0A038D = 2131362701;
	public static int resId7F0A0417 = 2131362839;
	public static int resId7F0A0484 = 2131362948;
	public static int resId7F0A04DC = 2131363036;
	
	public static int resId7F0A0071 = 2131361905;
	public static int resId7F0A00CF = 2131361999;
	public static int resId7F0A012C = 2131362092;
	public static int resId7F0A0196 = 2131362198;
	public static int resId7F0A0254 = 2131362388;
	public static int resId7F0A0323 = 2131362595;
	public static int resId7F0A038E = 2131362702;
	public static int resId7F0A0418 = 2131362840;
	public static int resId7F0A0485 = 2131362949;
	public static int resId7F0A04DD = 2131363037;
	
	public static int resId7F0A0072 = 2131361906;
	public static int resId7F0A00D0 = 2131362000;
	public static int resId7F0A012D = 2131362093;
	public static int resId7F0A0197 = 2131362199;
	public static int resId7F0A0255 = 2131362389;
	public static int resId7F0A0324 = 2131362596;
	public static int resId7F0A0390 = 2131362704;
	public static int resId7F0A0427 = 2131362855;
	public static int resId7F0A0486 = 2131362950;
	public static int resId7F0A04DE = 2131363038;
	
	public static int resId7F0A0073 = 2131361907;
	public static int resId7F0A00D1 = 2131362001;
	public static int resId7F0A012E = 2131362094;
	public static int resId7F0A0198 = 2131362200;
	public static int resId7F0A0256 = 2131362390;
	public static int resId7F0A032C = 2131362604;
	public static int resId7F0A0391 = 2131362705;
	public static int resId7F0A0428 = 2131362856;
	public static int resId7F0A0488 = 2131362952;
	public static int resId7F0A04DF = 2131363039;
	
	public static int resId7F0A0074 = 2131361908;
	public static int resId7F0A00D2 = 2131362002;
	public static int resId7F0A012F = 2131362095;
	public static int resId7F0A0199 = 2131362201;
	public static int resId7F0A0257 = 2131362391;
	public static int resId7F0A032E = 2131362606;
	public static int resId7F0A0392 = 2131362706;
	public static int resId7F0A0429 = 2131362857;
	public static int resId7F0A0491 = 2131362961;
	public static int resId7F0A04E0 = 2131363040;
	
	public static int resId7F0A0075 = 2131361909;
	public static int resId7F0A00D4 = 2131362004;
	public static int resId7F0A0134 = 2131362100;
	public static int resId7F0A019A = 2131362202;
	public static int resId7F0A0258 = 2131362392;
	public static int resId7F0A032F = 2131362607;
	public static int resId7F0A0393 = 2131362707;
	public static int resId7F0A042B = 2131362859;
	public static int resId7F0A0492 = 2131362962;
	public static int resId7F0A04E1 = 2131363041;
	
	public static int resId7F0A0076 = 2131361910;
	public static int resId7F0A00DC = 2131362012;
	public static int resId7F0A0139 = 2131362105;
	public static int resId7F0A019B = 2131362203;
	public static int resId7F0A0259 = 2131362393;
	public static int resId7F0A0330 = 2131362608;
	public static int resId7F0A0394 = 2131362708;
	public static int resId7F0A042C = 2131362860;
	public static int resId7F0A0497 = 2131362967;
	public static int resId7F0A04E2 = 2131363042;
	
	public static int resId7F0A0077 = 2131361911;
	public static int resId7F0A00DD = 2131362013;
	public static int resId7F0A013A = 2131362106;
	public static int resId7F0A019C = 2131362204;
	public static int resId7F0A025A = 2131362394;
	public static int resId7F0A0335 = 2131362613;
	public static int resId7F0A0395 = 2131362709;
	public static int resId7F0A042D = 2131362861;
	public static int resId7F0A0498 = 2131362968;
	public static int resId7F0A04E3 = 2131363043;
	
	public static int resId7F0A0078 = 2131361912;
	public static int resId7F0A00E0 = 2131362016;
	public static int resId7F0A013C = 2131362108;
	public static int resId7F0A01A0 = 2131362208;
	public static int resId7F0A025C = 2131362396;
	public static int resId7F0A0336 = 2131362614;
	public static int resId7F0A0397 = 2131362711;
	public static int resId7F0A042E = 2131362862;
	public static int resId7F0A0499 = 2131362969;
	public static int resId7F0A04E7 = 2131363047;
	
	public static int resId7F0A007B = 2131361915;
	public static int resId7F0A00E2 = 2131362018;
	public static int resId7F0A013D = 2131362109;
	public static int resId7F0A01A8 = 2131362216;
	public static int resId7F0A025D = 2131362397;
	public static int resId7F0A033C = 2131362620;
	public static int resId7F0A0398 = 2131362712;
	public static int resId7F0A0430 = 2131362864;
	public static int resId7F0A049A = 2131362970;
	public static int resId7F0A04E8 = 2131363048;
	
	public static int resId7F0A007D = 2131361917;
	public static int resId7F0A00E3 = 2131362019;
	public static int resId7F0A0140 = 2131362112;
	public static int resId7F0A01A9 = 2131362217;
	public static int resId7F0A026A = 2131362410;
	public static int resId7F0A0347 = 2131362631;
	public static int resId7F0A0399 = 2131362713;
	public static int resId7F0A0432 = 2131362866;
	public static int resId7F0A049C = 2131362972;
	public static int resId7F0A04F2 = 2131363058;
	
	public static int resId7F0A007E = 2131361918;
	public static int resId7F0A00E4 = 2131362020;
	public static int resId7F0A0141 = 2131362113;
	public static int resId7F0A01AA = 2131362218;
	public static int resId7F0A026B = 2131362411;
	public static int resId7F0A0348 = 2131362632;
	public static int resId7F0A039A = 2131362714;
	public static int resId7F0A0433 = 2131362867;
	public static int resId7F0A049D = 2131362973;
	public static int resId7F0A04F3 = 2131363059;
	
	public static int resId7F0A007F = 2131361919;
	public static int resId7F0A00E5 = 2131362021;
	public static int resId7F0A0147 = 2131362119;
	public static int resId7F0A01DF = 2131362271;
	public static int resId7F0A0270 = 2131362416;
	public static int resId7F0A0349 = 2131362633;
	public static int resId7F0A039B = 2131362715;
	public static int resId7F0A0434 = 2131362868;
	public static int resId7F0A049E = 2131362974;
	public static int resId7F0A04F4 = 2131363060;
	
	public static int resId7F0A0080 = 2131361920;
	public static int resId7F0A00EF = 2131362031;
	public static int resId7F0A0148 = 2131362120;
	public static int resId7F0A01E0 = 2131362272;
	public static int resId7F0A0273 = 2131362419;
	public static int resId7F0A034A = 2131362634;
	public static int resId7F0A039C = 2131362716;
	public static int resId7F0A0435 = 2131362869;
	public static int resId7F0A04A2 = 2131362978;
	public static int resId7F0A04F5 = 2131363061;
	
	public static int resId7F0A0081 = 2131361921;
	public static int resId7F0A00F0 = 2131362032;
	public static int resId7F0A0149 = 2131362121;
	public static int resId7F0A01E1 = 2131362273;
	public static int resId7F0A0274 = 2131362420;
	public static int resId7F0A034B = 2131362635;
	public static int resId7F0A039E = 2131362718;
	public static int resId7F0A0437 = 2131362871;
	public static int resId7F0A04A3 = 2131362979;
	public static int resId7F0A04F6 = 2131363062;
	
	public static int resId7F0A0082 = 2131361922;
	public static int resId7F0A00F1 = 2131362033;
	public static int resId7F0A014A = 2131362122;
	public static int resId7F0A01E3 = 2131362275;
	public static int resId7F0A0275 = 2131362421;
	public static int resId7F0A034C = 2131362636;
	public static int resId7F0A039F = 2131362719;
	public static int resId7F0A043A = 2131362874;
	public static int resId7F0A04A4 = 2131362980;
	public static int resId7F0A04FA = 2131363066;
	
	public static int resId7F0A0083 = 2131361923;
	public static int resId7F0A00F2 = 2131362034;
	public static int resId7F0A014B = 2131362123;
	public static int resId7F0A01E4 = 2131362276;
	public static int resId7F0A027B = 2131362427;
	public static int resId7F0A034D = 2131362637;
	public static int resId7F0A03A0 = 2131362720;
	public static int resId7F0A043B = 2131362875;
	public static int resId7F0A04A5 = 2131362981;
	public static int resId7F0A04FC = 2131363068;
	
	public static int resId7F0A0084 = 2131361924;
	public static int resId7F0A00F3 = 2131362035;
	public static int resId7F0A014C = 2131362124;
	public static int resId7F0A01E5 = 2131362277;
	public static int resId7F0A027C = 2131362428;
	public static int resId7F0A0350 = 2131362640;
	public static int resId7F0A03A1 = 2131362721;
	public static int resId7F0A043E = 2131362878;
	public static int resId7F0A04A6 = 2131362982;
	public static int resId7F0A04FD = 2131363069;
	
	public static int resId7F0A0087 = 2131361927;
	public static int resId7F0A00F4 = 2131362036;
	public static int resId7F0A014D = 2131362125;
	public static int resId7F0A01E6 = 2131362278;
	public static int resId7F0A027D = 2131362429;
	public static int resId7F0A035B = 2131362651;
	public static int resId7F0A03A3 = 2131362723;
	public static int resId7F0A043F = 2131362879;
	public static int resId7F0A04A7 = 2131362983;
	public static int resId7F0A04FF = 2131363071;
	
	public static int resId7F0A0088 = 2131361928;
	public static int resId7F0A00F5 = 2131362037;
	public static int resId7F0A014E = 2131362126;
	public static int resId7F0A01F4 = 2131362292;
	public static int resId7F0A027E = 2131362430;
	public static int resId7F0A035E = 2131362654;
	public static int resId7F0A03A4 = 2131362724;
	public static int resId7F0A0440 = 2131362880;
	public static int resId7F0A04A8 = 2131362984;
	public static int resId7F0A0500 = 2131363072;
	
	public static int resId7F0A008A = 2131361930;
	public static int resId7F0A00F8 = 2131362040;
	public static int resId7F0A014F = 2131362127;
	public static int resId7F0A01F5 = 2131362293;
	public static int resId7F0A027F = 2131362431;
	public static int resId7F0A0361 = 2131362657;
	public static int resId7F0A03A5 = 2131362725;
	public static int resId7F0A0441 = 2131362881;
	public static int resId7F0A04A9 = 2131362985;
	public static int resId7F0A0504 = 2131363076;
	
	public static int resId7F0A0094 = 2131361940;
	public static int resId7F0A00F9 = 2131362041;
	public static int resId7F0A0151 = 2131362129;
	public static int resId7F0A01F6 = 2131362294;
	public static int resId7F0A0280 = 2131362432;
	public static int resId7F0A0364 = 2131362660;
	public static int resId7F0A03A6 = 2131362726;
	public static int resId7F0A0442 = 2131362882;
	public static int resId7F0A04AA = 2131362986;
	public static int resId7F0A0512 = 2131363090;
	
	public static int resId7F0A009E = 2131361950;
	public static int resId7F0A00FC = 2131362044;
	public static int resId7F0A0152 = 2131362130;
	public static int resId7F0A01FB = 2131362299;
	public static int resId7F0A0281 = 2131362433;
	public static int resId7F0A0367 = 2131362663;
	public static int resId7F0A03A7 = 2131362727;
	public static int resId7F0A0443 = 2131362883;
	public static int resId7F0A04AB = 2131362987;
	public static int resId7F0A0516 = 2131363094;
	
	public static int resId7F0A009F = 2131361951;
	public static int resId7F0A00FE = 2131362046;
	public static int resId7F0A0158 = 2131362136;
	public static int resId7F0A01FC = 2131362300;
	public static int resId7F0A0282 = 2131362434;
	public static int resId7F0A0368 = 2131362664;
	public static int resId7F0A03A9 = 2131362729;
	public static int resId7F0A0445 = 2131362885;
	public static int resId7F0A04AC = 2131362988;
	public static int resId7F0A0517 = 2131363095;
	
	public static int resId7F0A00A0 = 2131361952;
	public static int resId7F0A00FF = 2131362047;
	public static int resId7F0A0159 = 2131362137;
	public static int resId7F0A01FD = 2131362301;
	public static int resId7F0A0283 = 2131362435;
	public static int resId7F0A0369 = 2131362665;
	public static int resId7F0A03AC = 2131362732;
	public static int resId7F0A0447 = 2131362887;
	public static int resId7F0A04AD = 2131362989;
	public static int resId7F0A0518 = 2131363096;
	
	/**
	 * From this group on, each group holds eleven entries instead of ten. The extra entry opens
	 * the group with a low part below 0x006D, such as 0x0031 here, which is 2131361792 + 49 =
	 * 2131361841.
	 */
	public static int resId7F0A0031 = 2131361841;
	public static int resId7F0A00A1 = 2131361953;
	public static int resId7F0A0100 = 2131362048;
	public static int resId7F0A015A = 2131362138;
	public static int resId7F0A01FE = 2131362302;
	public static int resId7F0A0284 = 2131362436;
	public static int resId7F0A036A = 2131362666;
	public static int resId7F0A03AD = 2131362733;
	public static int resId7F0A0448 = 2131362888;
	public static int resId7F0A04AE = 2131362990;
	public static int resId7F0A0519 = 2131363097;
	
	public static int resId7F0A0047 = 2131361863;
	public static int resId7F0A00A2 = 2131361954;
	public static int resId7F0A0102 = 2131362050;
	public static int resId7F0A015B = 2131362139;
	public static int resId7F0A0201 = 2131362305;
	public static int resId7F0A0285 = 2131362437;
	public static int resId7F0A036B = 2131362667;
	public static int resId7F0A03AF = 2131362735;
	public static int resId7F0A0449 = 2131362889;
	public static int resId7F0A04B8 = 2131363000;
	public static int resId7F0A051A = 2131363098;
	
	public static int resId7F0A0048 = 2131361864;
	public static int resId7F0A00A4 = 2131361956;
	public static int resId7F0A0105 = 2131362053;
	public static int resId7F0A015C = 2131362140;
	public static int resId7F0A0202 = 2131362306;
	public static int resId7F0A0287 = 2131362439;
	public static int resId7F0A036C = 2131362668;
	public static int resId7F0A03B0 = 2131362736;
	public static int resId7F0A044A = 2131362890;
	public static int resId7F0A04C0 = 2131363008;
	public static int resId7F0A051B = 2131363099;
	
	public static int resId7F0A004B = 2131361867;
	public static int resId7F0A00A6 = 2131361958;
	public static int resId7F0A0106 = 2131362054;
	public static int resId7F0A015D = 2131362141;
	public static int resId7F0A0203 = 2131362307;
	public static int resId7F0A0288 = 2131362440;
	public static int resId7F0A036D = 2131362669;
	public static int resId7F0A03B1 = 2131362737;
	public static int resId7F0A044B = 2131362891;
	public static int resId7F0A04C1 = 2131363009;
	public static int resId7F0A051F = 2131363103;
	
	public static int resId7F0A004C = 2131361868;
	public static int resId7F0A00B3 = 2131361971;
	public static int resId7F0A010B = 2131362059;
	public static int resId7F0A0162 = 2131362146;
	public static int resId7F0A0204 = 2131362308;
	public static int resId7F0A028A = 2131362442;
	public static int resId7F0A036F = 2131362671;
	public static int resId7F0A03B2 = 2131362738;
	public static int resId7F0A044C = 2131362892;
	public static int resId7F0A04C4 = 2131363012;
	public static int resId7F0A0521 = 2131363105;
	
	public static int resId7F0A004D = 2131361869;
	public static int resId7F0A00B4 = 2131361972;
	public static int resId7F0A010C = 2131362060;
	public static int resId7F0A0168 = 2131362152;
	public static int resId7F0A0205 = 2131362309;
	public static int resId7F0A028F = 2131362447;
	public static int resId7F0A0370 = 2131362672;
	public static int resId7F0A03B5 = 2131362741;
	public static int resId7F0A0451 = 2131362897;
	public static int resId7F0A04C5 = 2131363013;
	public static int resId7F0A0525 = 2131363109;
	
	public static int resId7F0A004E = 2131361870;
	public static int resId7F0A00B5 = 2131361973;
	public static int resId7F0A010D = 2131362061;
	public static int resId7F0A0169 = 2131362153;
	public static int resId7F0A0206 = 2131362310;
	public static int resId7F0A0290 = 2131362448;
	public static int resId7F0A0371 = 2131362673;
	public static int resId7F0A03B6 = 2131362742;
	public static int resId7F0A0456 = 2131362902;
	public static int resId7F0A04C6 = 2131363014;
	public static int resId7F0A0526 = 2131363110;
	
	public static int resId7F0A004F = 2131361871;
	public static int resId7F0A00B6 = 2131361974;
	public static int resId7F0A010F = 2131362063;
	public static int resId7F0A016A = 2131362154;
	public static int resId7F0A0207 = 2131362311;
	public static int resId7F0A0291 = 2131362449;
	public static int resId7F0A0372 = 2131362674;
	public static int resId7F0A03B7 = 2131362743;
	public static int resId7F0A0457 = 2131362903;
	public static int resId7F0A04C7 = 2131363015;
	public static int resId7F0A0528 = 2131363112;
	
	public static int resId7F0A0050 = 2131361872;
	public static int resId7F0A00B7 = 2131361975;
	public static int resId7F0A0110 = 2131362064;
	public static int resId7F0A0172 = 2131362162;
	public static int resId7F0A0208 = 2131362312;
	public static int resId7F0A0295 = 2131362453;
	public static int resId7F0A0373 = 2131362675;
	public static int resId7F0A03B8 = 2131362744;
	public static int resId7F0A0458 = 2131362904;
	public static int resId7F0A04C8 = 2131363016;
	public static int resId7F0A0529 = 2131363113;
	
	public static int resId7F0A0051 = 2131361873;
	public static int resId7F0A00B8 = 2131361976;
	public static int resId7F0A0111 = 2131362065;
	public static int resId7F0A0173 = 2131362163;
	public static int resId7F0A0209 = 2131362313;
	public static int resId7F0A0296 = 2131362454;
	public static int resId7F0A0376 = 2131362678;
	public static int resId7F0A03B9 = 2131362745;
	public static int resId7F0A0459 = 2131362905;
	public static int resId7F0A04C9 = 2131363017;
	public static int resId7F0A052A = 2131363114;
	
	public static int resId7F0A0052 = 2131361874;
	public static int resId7F0A00B9 = 2131361977;
	public static int resId7F0A0112 = 2131362066;
	public static int resId7F0A0174 = 2131362164;
	public static int resId7F0A021D = 2131362333;
	public static int resId7F0A0298 = 2131362456;
	public static int resId7F0A0377 = 2131362679;
	public static int resId7F0A03BE = 2131362750;
	public static int resId7F0A045A = 2131362906;
	public static int resId7F0A04CA = 2131363018;
	public static int resId7F0A052C = 2131363116;
	
	public static int resId7F0A0053 = 2131361875;
	public static int resId7F0A00BA = 2131361978;
	public static int resId7F0A0114 = 2131362068;
	public static int resId7F0A0176 = 2131362166;
	public static int resId7F0A021F = 2131362335;
	public static int resId7F0A029C = 2131362460;
	public static int resId7F0A0378 = 2131362680;
	public static int resId7F0A03C6 = 2131362758;
	public static int resId7F0A045C = 2131362908;
	public static int resId7F0A04CC = 2131363020;
	public static int resId7F0A052D = 2131363117;
	
	public static int resId7F0A0054 = 2131361876;
	public static int resId7F0A00BC = 2131361980;
	public static int resId7F0A0119 = 2131362073;
	public static int resId7F0A0179 = 2131362169;
	public static int resId7F0A0220 = 2131362336;
	public static int resId7F0A029D = 2131362461;
	public static int resId7F0A0379 = 2131362681;
	public static int resId7F0A03CA = 2131362762;
	public static int resId7F0A045D = 2131362909;
	public static int resId7F0A04CD = 2131363021;
	public static int resId7F0A052E = 2131363118;
	
	public static int resId7F0A0055 = 2131361877;
	public static int resId7F0A00BD = 2131361981;
	public static int resId7F0A011A = 2131362074;
	public static int resId7F0A0187 = 2131362183;
	public static int resId7F0A0236 = 2131362358;
	public static int resId7F0A02A2 = 2131362466;
	public static int resId7F0A037A = 2131362682;
	public static int resId7F0A03D3 = 2131362771;
	public static int resId7F0A046B = 2131362923;
	public static int resId7F0A04CE = 2131363022;
	public static int resId7F0A052F = 2131363119;
	
	public static int resId7F0A0056 = 2131361878;
	public static int resId7F0A00C0 = 2131361984;
	public static int resId7F0A011B = 2131362075;
	public static int resId7F0A0188 = 2131362184;
	public static int resId7F0A023D = 2131362365;
	public static int resId7F0A02A4 = 2131362468;
	public static int resId7F0A037B = 2131362683;
	public static int resId7F0A03D7 = 2131362775;
	public static int resId7F0A046C = 2131362924;
	public static int resId7F0A04CF = 2131363023;
	public static int resId7F0A053A = 2131363130;
	
	public static int resId7F0A0057 = 2131361879;
	public static int resId7F0A00C1 = 2131361985;
	public static int resId7F0A011C = 2131362076;
	public static int resId7F0A0189 = 2131362185;
	public static int resId7F0A023E = 2131362366;
	public static int resId7F0A02A5 = 2131362469;
	public static int resId7F0A037E = 2131362686;
	public static int resId7F0A03D8 = 2131362776;
	public static int resId7F0A046F = 2131362927;
	public static int resId7F0A04D0 = 2131363024;
	public static int resId7F0A053B = 2131363131;
	
	public static int resId7F0A0058 = 2131361880;
	public static int resId7F0A00C2 = 2131361986;
	public static int resId7F0A011D = 2131362077;
	public static int resId7F0A018A = 2131362186;
	public static int resId7F0A023F = 2131362367;
	public static int resId7F0A02A7 = 2131362471;
	public static int resId7F0A037F = 2131362687;
	public static int resId7F0A03F2 = 2131362802;
	public static int resId7F0A0472 = 2131362930;
	public static int resId7F0A04D1 = 2131363025;
	public static int resId7F0A053D = 2131363133;
	
	public static int resId7F0A0059 = 2131361881;
	public static int resId7F0A00C3 = 2131361987;
	public static int resId7F0A011E = 2131362078;
	public static int resId7F0A018B = 2131362187;
	public static int resId7F0A0240 = 2131362368;
	public static int resId7F0A02A8 = 2131362472;
	public static int resId7F0A0380 = 2131362688;
	public static int resId7F0A03F3 = 2131362803;
	public static int resId7F0A0474 = 2131362932;
	public static int resId7F0A04D2 = 2131363026;
	public static int resId7F0A053F = 2131363135;
	
	public static int resId7F0A005A = 2131361882;
	public static int resId7F0A00C4 = 2131361988;
	public static int resId7F0A011F = 2131362079;
	public static int resId7F0A018C = 2131362188;
	public static int resId7F0A0241 = 2131362369;
	public static int resId7F0A02AB = 2131362475;
	public static int resId7F0A0381 = 2131362689;
	public static int resId7F0A03F6 = 2131362806;
	public static int resId7F0A0475 = 2131362933;
	public static int resId7F0A04D3 = 2131363027;
	public static int resId7F0A0540 = 2131363136;
	
	public static int resId7F0A005B = 2131361883;
	public static int resId7F0A00C5 = 2131361989;
	public static int resId7F0A0120 = 2131362080;
	public static int resId7F0A018D = 2131362189;
	public static int resId7F0A0242 = 2131362370;
	public static int resId7F0A02F5 = 2131362549;
	public static int resId7F0A0382 = 2131362690;
	public static int resId7F0A03F9 = 2131362809;
	public static int resId7F0A0476 = 2131362934;
	public static int resId7F0A04D4 = 2131363028;
	/**
	 * 0x054D is the largest low part in the class. 2131361792 + 1357 = 2131363149, so no field
	 * here holds a value above 2131363149.
	 */
	public static int resId7F0A054D = 2131363149;
	
	public static int resId7F0A005C = 2131361884;
	public static int resId7F0A00C6 = 2131361990;
	public static int resId7F0A0121 = 2131362081;
	public static int resId7F0A018E = 2131362190;
	public static int resId7F0A0243 = 2131362371;
	public static int resId7F0A02F8 = 2131362552;
	public static int resId7F0A0383 = 2131362691;
	public static int resId7F0A03FA = 2131362810;
	public static int resId7F0A0477 = 2131362935;
	public static int resId7F0A04D5 = 2131363029;
	
	/**
	 * From this group on, each group again holds ten entries, because the final run ends at 0x054D
	 * in the group above.
	 */
	public static int resId7F0A005D = 2131361885;
	public static int resId7F0A00C7 = 2131361991;
	public static int resId7F0A0122 = 2131362082;
	public static int resId7F0A018F = 2131362191;
	public static int resId7F0A0248 = 2131362376;
	public static int resId7F0A02FA = 2131362554;
	public static int resId7F0A0385 = 2131362693;
	public static int resId7F0A03FB = 2131362811;
	public static int resId7F0A0478 = 2131362936;
	public static int resId7F0A04D6 = 2131363030;
	
	public static int resId7F0A0060 = 2131361888;
	public static int resId7F0A00C8 = 2131361992;
	public static int resId7F0A0123 = 2131362083;
	public static int resId7F0A0190 = 2131362192;
	public static int resId7F0A024A = 2131362378;
	public static int resId7F0A02FB = 2131362555;
	public static int resId7F0A0386 = 2131362694;
	public static int resId7F0A0403 = 2131362819;
	public static int resId7F0A0479 = 2131362937;
	public static int resId7F0A04D7 = 2131363031;
	
	public static int resId7F0A0061 = 2131361889;
	public static int resId7F0A00C9 = 2131361993;
	public static int resId7F0A0124 = 2131362084;
	public static int resId7F0A0191 = 2131362193;
	public static int resId7F0A024C = 2131362380;
	public static int resId7F0A02FC = 2131362556;
	public static int resId7F0A0387 = 2131362695;
	public static int resId7F0A0407 = 2131362823;
	public static int resId7F0A047A = 2131362938;
	public static int resId7F0A04D8 = 2131363032;
	
	public static int resId7F0A0062 = 2131361890;
	public static int resId7F0A00CA = 2131361994;
	public static int resId7F0A0127 = 2131362087;
	public static int resId7F0A0192 = 2131362194;
	public static int resId7F0A024E = 2131362382;
	public static int resId7F0A02FD = 2131362557;
	public static int resId7F0A0389 = 2131362697;
	public static int resId7F0A0408 = 2131362824;
	public static int resId7F0A047B = 2131362939;
	public static int resId7F0A04D9 = 2131363033;
	
	public static int resId7F0A0064 = 2131361892;
	public static int resId7F0A00CB = 2131361995;
	public static int resId7F0A0128 = 2131362088;
	public static int resId7F0A0193 = 2131362195;
	public static int resId7F0A024F = 2131362383;
	public static int resId7F0A02FF = 2131362559;
	public static int resId7F0A038A = 2131362698;
	public static int resId7F0A0409 = 2131362825;
	public static int resId7F0A0480 = 2131362944;
	public static int resId7F0A04DA = 2131363034;
	
}
